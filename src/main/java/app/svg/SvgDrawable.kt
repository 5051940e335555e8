/*
 * Turns a parsed SVG node tree into Android paths and draws them as a Drawable that fits its
 * bounds, with chosen paths highlighted by id. Loader parses an XML stream into a RootNode, and
 * the constructor runs rebuild, which walks the tree, applies group transforms and turns each
 * shape into a RichPath in viewBox coordinates. onBoundsChange computes one uniform fit-and-centre
 * matrix and writes every renderingPath from it. draw renders only renderingPath, so nothing shows
 * until bounds are set. select and selectOld set per-path flags by id, and draw picks each path's
 * paint from those flags and three public switches.
 */
package app.svg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.base.components.Tagger
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Holds the node tree it was built from; every path is derived from root, so rebuild can recreate
 * them at any time.
 */
class SvgDrawable(val root: VectorNode.RootNode) : Drawable() {

    /**
     * Ids of nodes whose paths are marked selectable when built. The list only sets
     * RichPath.selectable, which changes how draw styles a path. select can still highlight a path
     * whose id is not here, because selectPaths looks ids up without checking this flag.
     */
    private val names = listOf(
        "ABRARD",
        "ABRARG",
        "ABRAVD",
        "ABRAVG",
        "AILARD",
        "AILARD0",
        "AILARD1",
        "AILARG",
        "AILARG0",
        "AILARG1",
        "AILAVD",
        "AILAVG",
        "BDCD",
        "BDCD0",
        "BDCD1",
        "BDCG",
        "BDCG0",
        "BDCG1",
        "CFR",
        "CFR0",
        "CFR1",
        "CFR2",
        "CLR",
        "CPT",
        "CPT0",
        "CPT1",
        "CPT2",
        "CPT3",
        "CPT4",
        "CSTARD",
        "CSTARG",
        "PGNARD",
        "PGNARG",
        "PGNAVD",
        "PGNAVG",
        "PHRARD",
        "PHRARG",
        "PHRAVD",
        "PHRAVG",
        "PRBAR",
        "PRBAV",
        "PRCAR",
        "PRCAR0",
        "PRCAR1",
        "PRCAR2",
        "PRCAR3",
        "PRCAR4",
        "PRCAV",
        "PRCAV0",
        "PRCAV1",
        "PRCAV2",
        "PRCAV3",
        "PRCAV4",
        "PRCARG",
        "PRCARD",
        "PRCAVG",
        "PRCAVD",
        "PRTARD",
        "PRTARD0",
        "PRTARD1",
        "PRTARD2",
        "PRTARD3",
        "PRTARG",
        "PRTARG0",
        "PRTARG1",
        "PRTARG2",
        "PRTARG3",
        "PRTAVD",
        "PRTAVD0",
        "PRTAVD1",
        "PRTAVD2",
        "PRTAVD3",
        "PRTAVG",
        "PRTAVG0",
        "PRTAVG1",
        "PRTAVG2",
        "PRTAVG3",
        "ROUARD",
        "ROUARG",
        "ROUAVD",
        "ROUAVG",
        "RTRD",
        "RTRG",
        "TOI",
        "TOI0",
        "TOI1",
        "TOI2",
        "TOI3",
        "TOI4",
        "TOI5",
        "TOI6",
        "TOI7",
        "TOI8",
        "TRP",
        "VTRARD",
        "VTRARG",
        "VTRAVD",
        "VTRAVG"
    )

    /**
     * Filled by buildPaths in tree order, so later entries are drawn over earlier ones.
     */
    private val paths: ArrayList<RichPath> = arrayListOf()

    /** the drawn paths, in drawing order */
    val items: List<RichPath>
        get() = paths

    /** the viewBox of the drawing */
    val viewBox: VectorNode.ViewBox
        get() = root.viewBox

    /**
     * Default paint for paths that are neither selected nor shown as selectable. setAlpha and
     * setColorFilter change only this paint.
     */
    val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = 2.0f // px
        isAntiAlias = true   // smooth the lines
    }

    /**
     * Selected paths are filled rather than stroked, so a closed shape shows as a solid area.
     */
    val selectedPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.RED
        isAntiAlias = true
    }

    /**
     * Used for paths flagged isSelectedOld, unless hideCompare is set.
     */
    private val selectedOldPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.RED
        isAntiAlias = true
    }

    /**
     * Copies strokePaint's settings as they are at construction, then overrides colour and width.
     * Later changes to strokePaint, such as setAlpha, do not reach this copy.
     */
    val selectableStrokePaint = Paint(strokePaint).apply {
        color = Color.WHITE
        strokeWidth = 2.5f // px
    }

    /** required to scale [RichPath.path] to render [bounds] */
    private val boundsMatrix: Matrix = Matrix()

    /** required to scale [RichPath.path] to render [bounds] */
    private var scale: Float = 1f

    /** draws unselected selectable paths with [selectableStrokePaint] */
    var showSelectable: Boolean = false

    /** when false, unselected selectable paths are not drawn */
    var selectableVisible: Boolean = true

    /** when true, the parts selected as old (compared) damages are drawn as unselected */
    var hideCompare: Boolean = false

    /**
     * Must stay below the declarations of names and paths: Kotlin runs initializers in order, and
     * rebuild reads both.
     */
    init {
        rebuild()
    }

    /**
     * Each RichPath is created with an empty renderingPath and cleared flags, so after a rebuild
     * nothing is drawn and the selection is gone until onBoundsChange runs again and select is
     * called again.
     */
    fun rebuild() {
        paths.clear()
        buildPaths(Matrix(), root.children)
    }

    /**
     * Walks one level of the tree. matrix is the combined transform of all enclosing groups, and
     * each shape path is baked into viewBox coordinates with it.
     */
    private fun buildPaths(matrix: Matrix, list: List<VectorNode>) {
        val direction = Path.Direction.CW

        // One Matrix is reused for every node at this level. set(matrix) at the start of each
        // iteration drops the previous sibling's group transforms. Reuse works because a recursive
        // call creates its own matrix, and a leaf's path is transformed before the next iteration.
        val rootNodeMatrix = Matrix()

        list.forEach { node ->

            val nodeMatrix = rootNodeMatrix //short name
            nodeMatrix.set(matrix)

            when (node) {
                is VectorNode.GroupNode -> {
                    // Pre-concatenation makes a later transform in the list act on the points
                    // first, then the earlier ones, then the parent matrix. With [Translate(10,0),
                    // Scale(2,2)], point (1,1) becomes (2,2), then (12,2).
                    node.transforms.forEach { t ->
                        when (t) {
                            is VectorNode.Transform.Rotate -> {
                                nodeMatrix.preRotate(t.angle, t.x, t.y)
                            }
                            is VectorNode.Transform.Scale -> {
                                nodeMatrix.preScale(t.x, t.y)
                            }
                            is VectorNode.Transform.Translate -> {
                                nodeMatrix.preTranslate(t.dx, t.dy)
                            }
                        }
                    }
                    // A group produces no path of its own; its children are built with the
                    // combined matrix, and return@forEach skips to the next sibling.
                    buildPaths(nodeMatrix, node.children)
                    return@forEach
                }
                else -> {
                }
            }

            val path = Path()

            // A StyleNode leaves the path empty, so the isEmpty check below drops it without
            // creating a RichPath.
            when (node) {
                is VectorNode.StyleNode -> {
                }

                is VectorNode.RectNode -> {
                    path.addRect(
                        node.x,
                        node.y,
                        node.x + node.width,
                        node.y + node.height,
                        direction
                    )
                }

                is VectorNode.CircleNode -> {
                    path.addCircle(
                        node.cx,
                        node.cy,
                        node.radius,
                        direction
                    )
                }

                is VectorNode.EllipseNode -> {
                    path.addOval(
                        RectF(
                            node.cx - node.rx,
                            node.cy - node.ry,
                            node.cx + node.rx,
                            node.cy + node.ry
                        ),
                        direction
                    )
                }

                is VectorNode.PolylineNode -> {
                    // The first point starts the subpath and each later point adds a straight
                    // segment. With no points the path stays empty and is skipped.
                    node.points.forEachIndexed { index, p ->
                        if (index == 0) {
                            path.moveTo(p.x, p.y)
                        } else {
                            path.lineTo(p.x, p.y)
                        }
                    }
                }

                is VectorNode.PolygonNode -> {
                    node.points.forEachIndexed { index, p ->
                        if (index == 0) {
                            path.moveTo(p.x, p.y)
                        } else {
                            path.lineTo(p.x, p.y)
                        }
                    }
                    // Unlike the polyline, the polygon closes back to its first point.
                    path.close()
                }

                is VectorNode.PathNode -> {
                    // current tracks the pen position in untransformed coordinates. The relative
                    // ops, H, V and the smooth-curve reflections depend on it. start holds the
                    // last move point so that Close can return to it.
                    val current = PointF()
                    val start = PointF()
                    var controlPoint = PointF()
                    // Whether controlPoint was left by a quadratic: a smooth cubic reflects only a
                    // cubic's control point and a smooth quadratic only a quadratic's; after the
                    // other kind they start from the current point.
                    var quadratic = false

                    node.ops.forEach { op ->

                        when (op) {
                            VectorNode.PathNode.PathOp.Close -> {
                                path.close()
                                // a closed subpath continues from its start point
                                current.set(start)
                                // After Close, a following smooth curve has no control point to
                                // reflect, so it reflects the current point, giving a zero-length
                                // tangent.
                                controlPoint.set(current)
                            }

                            is VectorNode.PathNode.PathOp.Cubic -> {
                                path.cubicTo(op.x1, op.y1, op.x2, op.y2, op.x3, op.y3)
                                controlPoint.set(op.x2, op.y2)
                                current.set(op.x3, op.y3)
                                quadratic = false
                            }

                            is VectorNode.PathNode.PathOp.CubicRelative -> {
                                path.rCubicTo(op.dx1, op.dy1, op.dx2, op.dy2, op.dx3, op.dy3)
                                // The absolute control point is computed from current before
                                // current moves by the end offset; doing it after the offset would
                                // place it wrong.
                                controlPoint.set(current.x + op.dx2, current.y + op.dy2)
                                current.offset(op.dx3, op.dy3)
                                quadratic = false
                            }

                            is VectorNode.PathNode.PathOp.Horizontal -> {
                                path.lineTo(op.x, current.y)
                                // Only x changes; y stays from the previous point. The control
                                // point resets so that a following smooth curve starts without a
                                // reflected tangent.
                                current.x = op.x
                                controlPoint.set(current)
                            }

                            is VectorNode.PathNode.PathOp.HorizontalRelative -> {
                                path.rLineTo(op.dx, 0f)
                                current.offset(op.dx, 0f)
                                controlPoint.set(current)
                            }

                            is VectorNode.PathNode.PathOp.LineTo -> {
                                path.lineTo(op.x, op.y)
                                current.set(op.x, op.y)
                                controlPoint.set(current)
                            }

                            is VectorNode.PathNode.PathOp.LineToRelative -> {
                                path.rLineTo(op.dx, op.dy)
                                current.offset(op.dx, op.dy)
                                controlPoint.set(current)
                            }

                            is VectorNode.PathNode.PathOp.MoveTo -> {
                                path.moveTo(op.x, op.y)
                                current.set(op.x, op.y)
                                start.set(current)
                                controlPoint.set(current)
                            }

                            is VectorNode.PathNode.PathOp.MoveToRelative -> {
                                path.rMoveTo(op.dx, op.dy)
                                current.offset(op.dx, op.dy)
                                start.set(current)
                                controlPoint.set(current)
                            }

                            is VectorNode.PathNode.PathOp.Quadratic -> {
                                path.quadTo(op.x1, op.y1, op.x2, op.y2)
                                controlPoint.set(op.x1, op.y1)
                                current.set(op.x2, op.y2)
                                quadratic = true
                            }

                            is VectorNode.PathNode.PathOp.QuadraticRelative -> {
                                path.rQuadTo(op.dx1, op.dy1, op.dx2, op.dy2)
                                controlPoint.set(current.x + op.dx1, current.y + op.dy1)
                                current.offset(op.dx2, op.dy2)
                                quadratic = true
                            }

                            is VectorNode.PathNode.PathOp.SmoothCubic -> {
                                // Reflects the previous cubic's second control point through the
                                // current point. With current (10,10) and a previous control
                                // (6,4), the new first control is (14,16). After a quadratic or a
                                // line, from is current, so the control equals current.
                                val from = if (quadratic) current else controlPoint
                                val cx = 2f * current.x - from.x
                                val cy = 2f * current.y - from.y
                                path.cubicTo(cx, cy, op.x2, op.y2, op.x3, op.y3)
                                controlPoint.set(op.x2, op.y2)
                                current.set(op.x3, op.y3)
                                quadratic = false
                            }

                            is VectorNode.PathNode.PathOp.SmoothCubicRelative -> {
                                val from = if (quadratic) current else controlPoint
                                val cx = 2f * current.x - from.x
                                val cy = 2f * current.y - from.y
                                // All three relative values are taken from current before it is
                                // updated at the end.
                                val x2 = current.x + op.dx2
                                val y2 = current.y + op.dy2
                                val x3 = current.x + op.dx3
                                val y3 = current.y + op.dy3
                                path.cubicTo(cx, cy, x2, y2, x3, y3)
                                controlPoint.set(x2, y2)
                                current.set(x3, y3)
                                quadratic = false
                            }

                            is VectorNode.PathNode.PathOp.SmoothQuadratic -> {
                                // mirror previous control point
                                val from = if (quadratic) controlPoint else current
                                // The computed control point is stored, not an op value, so a
                                // chain of smooth quadratics keeps reflecting the point last used.
                                // From current (10,0) with a previous control (5,5), the control
                                // is (15,-5).
                                val cx = 2f * current.x - from.x
                                val cy = 2f * current.y - from.y
                                path.quadTo(cx, cy, op.x2, op.y2)
                                controlPoint.set(cx, cy)
                                current.set(op.x2, op.y2)
                                quadratic = true
                            }

                            is VectorNode.PathNode.PathOp.SmoothQuadraticRelative -> {
                                val from = if (quadratic) controlPoint else current
                                val cx = 2f * current.x - from.x
                                val cy = 2f * current.y - from.y
                                val x2 = current.x + op.dx2
                                val y2 = current.y + op.dy2
                                path.quadTo(cx, cy, x2, y2)
                                controlPoint.set(cx, cy)
                                current.set(x2, y2)
                                quadratic = true
                            }

                            is VectorNode.PathNode.PathOp.Arc -> {
                                // arcTo needs the start point, so current is updated only after
                                // the call.
                                arcTo(path, current, op.rx, op.ry, op.rotation, op.largeArc, op.sweep, op.x, op.y)
                                current.set(op.x, op.y)
                                controlPoint.set(current)
                            }

                            is VectorNode.PathNode.PathOp.ArcRelative -> {
                                // The relative end point is turned into an absolute one for arcTo,
                                // and current moves by the same offset afterwards.
                                arcTo(path, current, op.rx, op.ry, op.rotation, op.largeArc, op.sweep, current.x + op.dx, current.y + op.dy)
                                current.offset(op.dx, op.dy)
                                controlPoint.set(current)
                            }

                            is VectorNode.PathNode.PathOp.Vertical -> {
                                path.lineTo(current.x, op.y)
                                current.y = op.y
                                controlPoint.set(current)
                            }

                            is VectorNode.PathNode.PathOp.VerticalRelative -> {
                                path.rLineTo(0f, op.dy)
                                current.offset(0f, op.dy)
                                controlPoint.set(current)
                            }
                        }
                    }
                }

                else -> {
                    // Any node type not handled above stops the whole build with an exception, so
                    // rebuild and the constructor fail on it.
                    throw Exception("CustomSvgDrawable: WARNING unhandled item -> ${node}")
                }
            }

            // Empty paths, such as style nodes or shapes with no points, produce no RichPath and
            // can never be selected.
            if (!path.isEmpty) {
                val isSelectable = names.contains(node.id)

                // Transforms the path in place, so RichPath.path stays in viewBox coordinates, and
                // onBoundsChange scales it from there.
                path.transform(nodeMatrix)

                val richPath = RichPath(
                    id = node.id,
                    path = path,
                    selectable = isSelectable,
                    renderingPath = Path()
                )

                paths += richPath
            }
        }
    }

    /**
     * Adds the elliptical arc of the SVG A command from [from] to ([x], [y]) to [path], as at most
     * one cubic curve per quarter turn, after the SVG specification's conversion from end points
     * to centre (implementation notes F.6.5 and F.6.6).
     */
    private fun arcTo(path: Path, from: PointF, rx: Float, ry: Float, rotation: Float, largeArc: Boolean, sweep: Boolean, x: Float, y: Float) {
        // The same end point draws nothing, and a zero radius draws a straight line.
        if (from.x == x && from.y == y) return
        // A zero radius is tested before the rotation maths, so a degenerate ellipse costs nothing
        // beyond a line.
        if (rx == 0f || ry == 0f) {
            path.lineTo(x, y)
            return
        }
        // Rotation arrives in degrees and is converted to radians for cos and sin.
        val phi = Math.toRadians(rotation.toDouble())
        val cosPhi = cos(phi)
        val sinPhi = sin(phi)
        // the start point in the ellipse's own axes, measured from the chord's middle
        val dx = (from.x - x) / 2.0
        val dy = (from.y - y) / 2.0
        // Rotates the half-chord by -phi. For from (0,0) to (10,0) with no rotation, dx=-5, dy=0,
        // so x1=-5 and y1=0.
        val x1 = cosPhi * dx + sinPhi * dy
        val y1 = -sinPhi * dx + cosPhi * dy
        // Negative radii are taken as their magnitudes.
        var a = abs(rx.toDouble())
        var b = abs(ry.toDouble())
        // Radii too small to join the two points are scaled up until they just do.
        val lambda = x1 * x1 / (a * a) + y1 * y1 / (b * b)
        // For that half-chord of 5 with rx=ry=2, lambda is 25/4 = 6.25 and sqrt is 2.5, so both
        // radii become 5 and the arc becomes a half ellipse.
        if (lambda > 1) {
            a *= sqrt(lambda)
            b *= sqrt(lambda)
        }
        val num = a * a * b * b - a * a * y1 * y1 - b * b * x1 * x1
        // The sign picks which of the two possible centres is used. Equal largeArc and sweep flags
        // choose the negative root. maxOf(0.0, …) keeps a slightly negative value from rounding
        // out of sqrt. With rx=ry=5 and the chord of 10, num is 0, so coef is 0 and the centre is
        // the chord's middle.
        val coef = (if (largeArc == sweep) -1 else 1) * sqrt(maxOf(0.0, num / (a * a * y1 * y1 + b * b * x1 * x1)))
        val cx1 = coef * a * y1 / b
        val cy1 = -coef * b * x1 / a
        // The centre is rotated back by phi and moved from the chord's middle to drawing
        // coordinates; in the example it is (5,0).
        val cx = cosPhi * cx1 - sinPhi * cy1 + (from.x + x) / 2.0
        val cy = sinPhi * cx1 + cosPhi * cy1 + (from.y + y) / 2.0
        // theta is the start angle on the unit circle of the unscaled ellipse. In the example it
        // is atan2(0,-1) = π.
        val theta = atan2((y1 - cy1) / b, (x1 - cx1) / a)
        // delta is the swept angle, taken here in (-2π, 2π]. In the example it is atan2(0,1) - π =
        // -π.
        var delta = atan2((-y1 - cy1) / b, (-x1 - cx1) / a) - theta
        // The sign of delta is forced to match the sweep flag, with a positive sweep going the
        // positive way. In the example, sweep true turns -π into π.
        if (sweep && delta < 0) delta += 2 * PI
        if (!sweep && delta > 0) delta -= 2 * PI
        // The number of quarter turns is rounded up, so each cubic spans at most 90 degrees. π
        // gives 2 segments, each step π/2.
        val segments = ceil(abs(delta) / (PI / 2)).toInt()
        val step = delta / segments
        // Control points lie along the tangents, k times the derivative away from the ends.
        val k = 4.0 / 3.0 * tan(step / 4)
        // a point of the ellipse at angle t, and the derivative there
        fun pointX(t: Double) = cx + a * cos(t) * cosPhi - b * sin(t) * sinPhi
        fun pointY(t: Double) = cy + a * cos(t) * sinPhi + b * sin(t) * cosPhi
        fun slopeX(t: Double) = -a * sin(t) * cosPhi - b * cos(t) * sinPhi
        fun slopeY(t: Double) = -a * sin(t) * sinPhi + b * cos(t) * cosPhi
        // Each segment starts where the previous one ended, because t2 of one segment is t1 of the
        // next.
        for (i in 0 until segments) {
            val t1 = theta + i * step
            val t2 = t1 + step
            path.cubicTo(
                (pointX(t1) + k * slopeX(t1)).toFloat(), (pointY(t1) + k * slopeY(t1)).toFloat(),
                (pointX(t2) - k * slopeX(t2)).toFloat(), (pointY(t2) - k * slopeY(t2)).toFloat(),
                pointX(t2).toFloat(), pointY(t2).toFloat()
            )
        }
    }

    /**
     * @param names names of the paths to select
     */
    private fun selectPaths(names: List<String>, selectOld: Boolean) {
        // Presizes the map to at least 16 entries for the number of paths.
        val initialCapacity = paths.size.coerceAtLeast(16)
        val pathsMap = LinkedHashMap<String, RichPath>(initialCapacity)
            .apply {
                // With duplicate ids, a later put replaces the earlier value, so only the last
                // path with that id can be flagged.
                paths.forEach { richPath ->
                    put(richPath.id, richPath)
                }
            }

        // Clears only the flag being replaced, so select leaves old marks and selectOld leaves the
        // current selection.
        pathsMap.forEach {
            if (selectOld) {
                it.value.isSelectedOld = false
            } else {
                it.value.isSelected = false
            }
        }

        val notFound = mutableSetOf<String>()

        // Duplicate requested names set the same flag twice. An empty list leaves every flag of
        // this kind cleared.
        names.forEach { name ->
            val found = pathsMap[name]
            if (found != null) {
                if (selectOld) {
                    found.isSelectedOld = true
                } else {
                    found.isSelected = true
                }
            } else {
                notFound += name
            }
        }

        // The message lists the select mode, the requested names and any names that matched no
        // path.
        Tagger.w(
            "select-old: $selectOld, names: $names, notFound" + notFound.joinToString()
        )
        // Asks for a redraw so the new flags show.
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()

        // The rendering paths are built relative to the bounds' top-left corner, so the canvas is
        // shifted to the bounds' origin. The save and restore keep the shift from leaking to later
        // drawing.
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        paths.forEach { richPath ->
            val paint = when {
                richPath.isSelected -> Paint(selectedPaint)
                richPath.isSelectedOld && !hideCompare -> Paint(selectedOldPaint)
                richPath.selectable && showSelectable -> Paint(selectableStrokePaint)
                else -> Paint(strokePaint)
            }

            // Only unselected, unmarked selectable paths are hidden. They are still passed to
            // drawPath, just with zero alpha.
            if (!richPath.isSelected && !richPath.isSelectedOld && richPath.selectable && !selectableVisible) {
                paint.alpha = 0
            }

            canvas.drawPath(richPath.renderingPath, paint)
        }

        canvas.restoreToCount(save)
    }

    override fun getIntrinsicHeight(): Int {
        // Eight pixels per viewBox unit: a 100 by 60 viewBox reports 800 by 480.
        return root.viewBox.height * 8 //to scale
    }

    override fun getIntrinsicWidth(): Int {
        return root.viewBox.width * 8 //to scale
    }

    // min() returns the smallest of both value.
    // The effect is a scaling that's fit inside the destination rectangle.

    override fun onBoundsChange(bounds: Rect) {
        // Runs whenever the bounds change, and is the only place that fills renderingPath.
        super.onBoundsChange(bounds)

        //region calculate scale
        val vb = root.viewBox
        val boundsWidth = bounds.width().toFloat()
        val boundsHeight = bounds.height().toFloat()
        val width = vb.width.toFloat()
        val height = vb.height.toFloat()
        val sW: Float = boundsWidth / width
        val sH: Float = boundsHeight / height
        // The smaller ratio fits the whole viewBox inside the bounds. Bounds of 800x400 with a
        // 100x100 viewBox give sW=8, sH=4, so scale is 4.
        scale = min(sW, sH)
        //endregion

        //region translate to view coordinates
        boundsMatrix.reset()

        // scale around the view box center
        boundsMatrix.postScale(
            scale,
            scale,
            width / 2f,
            height / 2f,
        )

        // translate to center
        boundsMatrix.postTranslate(
            boundsWidth / 2f - width / 2f,
            boundsHeight / 2f - height / 2f,
        )
        //endregion

        // apply updated transform to initial paths

        this.paths.forEach { richPath ->
            richPath.renderingPath.reset()
            // Each render path is rebuilt from the untouched source path, so repeated bound
            // changes do not pile up scaling.
            richPath.renderingPath.set(richPath.path)
            // Continuing the 800x400 example: scaling by 4 about (50,50) and then shifting by
            // (350,150) maps (0,0) to (200,0) and (100,100) to (600,400). The drawing fills the
            // height and is centred across the width. The viewBox's x and y are not used here.
            richPath.renderingPath.transform(boundsMatrix)
        }
    }

    /**
     * @param names names of the paths to select
     */
    fun select(names: List<String>) {
        // false targets isSelected, replacing the current selection and leaving the old marks.
        selectPaths(names, false)
    }

    /**
     * @param names names of the paths to mark as old (compared) damages
     */
    fun selectOld(names: List<String>) {
        // Only the old selection is replaced; the current-selection flags are left as they are.
        selectPaths(names, true)
    }

    /**
     * Marks the paths with these ids as selected, replacing the previous selection.
     */
    fun updateSelection(ids: Collection<String>) = select(ids.toList())

    /**
     * Paths cover only part of the bounds, so the drawable always reports itself as translucent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        // Only unselected, unhighlighted paths follow this alpha, because draw copies the other
        // paints from their own settings.
        strokePaint.alpha = alpha
    }

    /**
     * Like setAlpha, this reaches only paths drawn with strokePaint.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        strokePaint.colorFilter = colorFilter
    }

    class Loader {

        /**
         * Loads the drawing named [name] (as given by settings.SvgNames) from src/main/res/raw.
         */
        fun load(context: Context, name: String): SvgDrawable {
            // The resource is looked up by name at run time among the raw resources of the app's
            // own package.
            val resId = context.resources.getIdentifier(name, "raw", context.packageName)
            // use closes the stream after parsing, whether or not the parse throws.
            return context.resources.openRawResource(resId).use { load(it) }
        }

        fun load(inputStream: InputStream): SvgDrawable {
            // A new parser per call, so Loader itself keeps no state between loads.
            val parser = SvgParser()
            val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream)

            val rootNode = doc.documentElement

            // Merges adjacent text nodes under the root before its children are handed to the
            // parser.
            rootNode.normalize()

            // Element.getAttribute gives "" for an absent attribute, never null.
            val id = rootNode.getAttribute("id").ifEmpty { "<root>" }

            // Read only to store in the RootNode; nothing in this file uses it when drawing.
            val version = rootNode.getAttribute("version")

            val viewBox = rootNode.getAttribute("viewBox")

            // Expects exactly space-separated whole numbers. Commas, repeated spaces or decimals
            // make toInt throw, and fewer than four values make the destructuring throw.
            val (x, y, width, height) = viewBox.split(" ").map { it.toInt() }

            val children = rootNode.childNodes

            val nodes = parser.parseNodes(children)

            val root = VectorNode.RootNode(
                id = id,
                version = version,
                viewBox = VectorNode.ViewBox(
                    x = x,
                    y = y,
                    width = width,
                    height = height
                ),
                children = nodes
            )

            // Constructing the drawable builds all paths at once, so an unhandled node type fails
            // here.
            return SvgDrawable(root)
        }
    }

    /**
     * @property id id of the source node
     * @property path initial path
     * @property renderingPath path to render (scaled)
     */
    data class RichPath(
        val id: String,
        val path: Path,
        val selectable: Boolean,
        var isSelected: Boolean = false,
        var isSelectedOld: Boolean = false,
        val renderingPath: Path,
    )

    /**
     * One shared Loader, which works because a Loader holds no state.
     */
    companion object {
        val loader = Loader()
    }

}
