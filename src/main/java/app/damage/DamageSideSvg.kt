/*
 * Loads one vehicle side drawing at construction and colours it. showDamages later turns damages
 * into location keys and passes them to the drawing's selection.
 */
package app.damage

import ai.selromex.tcheksdk.domain.SelromexDamage
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import app.svg.SvgDrawable

/**
 * The drawing of one side of the vehicle ([svgFileName], a settings.SvgNames entry) with the parts
 * of the given damages filled, as shown in the damage list headers.
 */
internal class DamageSideSvg(
    colors: DamageColors,
    context: Context,
    svgFileName: String
) {
    val svg: SvgDrawable = SvgDrawable.loader.load(context, svgFileName).apply {
        val strokeColor = ContextCompat.getColor(context, colors.vehiclePatternStroke)
        selectableStrokePaint.color = strokeColor
        // SRC_IN replaces the colour of every drawn pixel with the stroke colour while keeping its
        // alpha.
        colorFilter = PorterDuffColorFilter(strokeColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Fills the parts where the [damages] are located.
     */
    fun showDamages(damages: List<SelromexDamage>) {
        // flatMap joins the keys of all damages into one list, and a damage with several keys adds
        // each of them.
        svg.select(damages.flatMap { DamageLocations.mapper.locationKeys(it) })
    }
}
