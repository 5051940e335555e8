/*
 * Checks, under Robolectric, that marking parts 0 and 2 of location CFR as damaged in
 * VehiclePatternController does two things: it fills those parts in the chosen colour, and it
 * flags them as selected items of its SVG drawable.
 */
package damage

import ai.selromex.tcheksdk.domain.SelromexDamageLocation
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import app.damage.DamageColors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SvgNames

@RunWith(RobolectricTestRunner::class)
class VehiclePatternControllerTest {

    /** The damaged parts are filled in the damage colour. */
    @Test
    fun damagedPartsAreFilledInTheDamageColour() {
        val pattern = VehiclePatternController(DamageColors(), RuntimeEnvironment.getApplication(), SvgNames.get(1))
        // The count below looks for paths filled in exactly this colour.
        pattern.damageFillColor = Color.BLUE
        pattern.updateDamage(SelromexDamageLocation.CFR, listOf(0, 2))

        val drawn = mutableListOf<Pair<Paint.Style, Int>>()
        // The Canvas subclass draws nothing and only records each path's paint style and colour,
        // so the assertions see what a real draw would paint.
        pattern.svgDrawable.draw(object : Canvas() {
            override fun drawPath(path: Path, paint: Paint) { drawn += paint.style to paint.color }
        })
        // Only paths that are both filled and blue are counted, so paths of other styles or
        // colours do not change the result.
        assertEquals(2, drawn.count { it == (Paint.Style.FILL to Color.BLUE) })
        // The test expects the selected item ids to be the location name followed by each index
        // passed to updateDamage.
        assertEquals(listOf("CFR0", "CFR2"), pattern.svgDrawable.items.filter { it.isSelected }.map { it.id })
    }
}
