/*
 * Loads small SVG documents through SvgDrawable.loader and checks both the parsed node tree and
 * what gets drawn. It covers item ids in document order, viewBox scaling, group transforms,
 * tokenising of path data and point lists, arcs, and which paint each part receives from the
 * selection, comparison and selectability flags. load() wraps each body in an svg root with a 100
 * × 50 viewBox, and drawn() renders at 200 × 100, so one unit becomes two pixels. Robolectric's
 * shadow canvas records each drawn path with its paint in order, and the tests read these back.
 */
package app.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.svg.VectorNode.PathNode.PathOp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SvgDrawableTest {

    /**
     * Every body gets the same viewBox, so drawn coordinates are exactly double the source ones.
     */
    private fun load(body: String) = SvgDrawable.loader.load(
        """<svg xmlns="http://www.w3.org/2000/svg" id="t" version="1.1" viewBox="0 0 100 50">$body</svg>""".byteInputStream()
    )

    /**
     * Asks for exact bounds. It is used both for parsed item paths and for recorded drawn paths.
     */
    private fun bounds(path: android.graphics.Path) = RectF().also { path.computeBounds(it, true) }

    /** Draws [drawable] at 200 x 100 and gives each drawn path's bounds and paint. */
    private fun drawn(drawable: SvgDrawable): List<Pair<RectF, Paint>> {
        drawable.setBounds(0, 0, 200, 100)
        val canvas = Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))
        drawable.draw(canvas)
        val shadow = shadowOf(canvas)
        // One entry per drawPath call, in call order, which the assertions expect to follow item
        // order.
        return (0 until shadow.pathPaintHistoryCount).map { bounds(shadow.getDrawnPath(it)) to shadow.getDrawnPathPaint(it) }
    }

    @Test
    fun drawingFillsTheSelectedPartsFittedToItsBounds() {
        val drawable = load(
            """<style type="text/css">.a{fill:none}</style>
            <g transform="translate(10, 5)">
                <rect id="CFR" x="0" y="0" width="20" height="10"/>
                <path id="CLR" d="M40,0 L60,0 L60,10 Z"/>
            </g>
            <circle id="TOI" cx="90" cy="40" r="5"/>"""
        )
        // Only CLR is selected. The unknown id matches no item and causes no error.
        drawable.select(listOf("CLR", "unknown"))

        val drawn = drawn(drawable)

        // The style block and the group add no items, while rect, path and circle all become items
        // in document order.
        assertEquals(listOf("CFR", "CLR", "TOI"), drawable.items.map { it.id })
        // viewBox 100 x 50 in 200 x 100: twice the size
        assertEquals(RectF(20f, 10f, 60f, 30f), drawn[0].first)
        // CLR spans x 40 to 60, plus 10 gives 50 to 70, doubled to 100 to 140.
        assertEquals(RectF(100f, 10f, 140f, 30f), drawn[1].first)
        // Unselected parts are outlined only. The selected CLR is filled red, and the circle stays
        // an outline.
        assertEquals(Paint.Style.STROKE, drawn[0].second.style)
        assertEquals(Paint.Style.FILL to Color.RED, drawn[1].second.style to drawn[1].second.color)
        assertEquals(Paint.Style.STROKE, drawn[2].second.style)
    }

    @Test
    fun groupTransformsApplyInSourceOrderToTheirOwnChildrenOnly() {
        // one-argument scale and rotate; the rotation turns about the origin
        val drawable = load(
            """<g transform="scale(2)">
                <g transform="translate(10, 0) rotate(90)"><rect id="A" x="0" y="0" width="20" height="10"/></g>
                <rect id="B" x="1" y="1" width="1" height="1"/>
            </g>"""
        )
        // A spans 0..20 by 0..10. rotate(90) maps (x, y) to (-y, x), giving x -10..0 and y 0..20.
        // translate(10, 0) gives 0..10 by 0..20, and scale(2) gives 0..20 by 0..40.
        assertEquals(RectF(0f, 0f, 20f, 40f), bounds(drawable.items[0].path))
        // B sits only under scale(2): (1, 1, 2, 2) becomes (2, 2, 4, 4). The sibling group's
        // translate and rotate never reach it.
        assertEquals(RectF(2f, 2f, 4f, 4f), bounds(drawable.items[1].path))
    }

    @Test
    fun pathDataAndPointListsSplitOnSignsCommasAndAnyWhitespace() {
        val drawable = load(
            // character references, as the XML parser turns literal line breaks and tabs into spaces
            """<path id="P" d="M10-5&#10;  L 20,30&#9;h5&#13;&#10;v-10 C1&#10;2 3,4  5 6z"/>
               <polygon id="G" points=" 0,0  10,0   10,10 "/>"""
        )
        // Parsed ops keep each command's relative or absolute kind as written.
        val nodes = drawable.root.children
        // "M10-5" splits at the minus sign. Newlines, tabs, CR LF and runs of spaces all separate
        // numbers, C's six numbers may span a line break, and z closes the path.
        assertEquals(
            listOf(
                PathOp.MoveTo(10f, -5f), PathOp.LineTo(20f, 30f), PathOp.HorizontalRelative(5f),
                PathOp.VerticalRelative(-10f), PathOp.Cubic(1f, 2f, 3f, 4f, 5f, 6f), PathOp.Close
            ),
            (nodes[0] as VectorNode.PathNode).ops
        )
        // Leading, trailing and repeated spaces produce no empty values, so exactly three points
        // result.
        assertEquals(
            listOf(VectorNode.Point2(0f, 0f), VectorNode.Point2(10f, 0f), VectorNode.Point2(10f, 10f)),
            (nodes[1] as VectorNode.PolygonNode).points
        )
    }

    @Test
    fun arcsCompactDecimalsAndOneValueTranslationsParse() {
        // translate(10) has one value, so y is 0. "l.5.5" splits into .5 and .5 because a second
        // decimal point starts a new number.
        val drawable = load("""<g transform="translate(10)"><path id="A" d="M0,50 A50,50 0 0 1 100,50 l.5.5"/></g>""")
        // The path is the first child of the group, which is the root's first child.
        val path = (drawable.root.children[0] as VectorNode.GroupNode).children[0] as VectorNode.PathNode
        assertEquals(
            listOf(PathOp.MoveTo(0f, 50f), PathOp.Arc(50f, 50f, 0f, false, true, 100f, 50f), PathOp.LineToRelative(.5f, .5f)),
            path.ops
        )
        // the upper half of the circle about (50, 50), then the short line, moved 10 to the right
        val drawn = bounds(drawable.items[0].path)
        // The arc from (0, 50) to (100, 50) with radius 50 and sweep 1 bulges up to y 0. The
        // relative line ends at (100.5, 50.5), and the 10 shift gives x 10..110.5 and y 0..50.5,
        // checked within 1e-4.
        assertArrayEquals(floatArrayOf(10f, 0f, 110.5f, 50.5f), floatArrayOf(drawn.left, drawn.top, drawn.right, drawn.bottom), 1e-4f)
    }

    @Test
    fun selectionOutranksComparedAndSelectableOutlines() {
        val drawable = load(
            """<rect id="CFR" x="0" y="0" width="1" height="1"/><rect id="CLR" x="2" y="0" width="1" height="1"/>
               <rect id="TOI" x="4" y="0" width="1" height="1"/><rect id="OTHER" x="6" y="0" width="1" height="1"/>"""
        )
        // Robolectric's legacy Paint keeps alpha apart from the colour, so it is given here
        drawable.strokePaint.apply { color = Color.BLUE; alpha = 255 }
        // Blue marks plain outlines and green selectable ones, so each drawn colour shows which
        // rule won.
        drawable.selectableStrokePaint.apply { color = Color.GREEN; alpha = 255 }
        // With selectable outlines shown, TOI draws green while OTHER stays blue.
        drawable.showSelectable = true
        drawable.select(listOf("CFR"))
        // selectOld replaces the earlier set: after the second call only CLR is old.
        drawable.selectOld(listOf("CFR", "CLR"))
        drawable.selectOld(listOf("CLR"))
        // CFR is selected and red. CLR, as the old part, is red too.
        assertEquals(listOf(Color.RED, Color.RED, Color.GREEN, Color.BLUE), drawn(drawable).map { it.second.color })
        assertEquals(listOf(true, false, false, false), drawable.items.map { it.isSelected })
        assertEquals(listOf(false, true, false, false), drawable.items.map { it.isSelectedOld })

        // hidden comparison: the old part goes back to its outline; hidden selectables vanish
        drawable.hideCompare = true
        // Comparison is hidden and selectable outlines are turned off together before redrawing.
        drawable.selectableVisible = false
        val paints = drawn(drawable).map { it.second }
        assertEquals(Paint.Style.STROKE to Color.GREEN, paints[1].style to paints[1].color)
        // CLR is back to the green outline at full alpha, TOI's outline drops to alpha 0 and OTHER
        // stays at 255.
        assertEquals(listOf(255, 0, 255), paints.drop(1).map { it.alpha })
    }
}
