/*
 * Loads a vehicle drawing once and highlights parts of it from a list of damages.
 */
package pattern

import ai.selromex.tcheksdk.domain.SelromexDamage
import android.content.Context
import app.damage.DamageColors
import app.damage.DamageLocations
import app.svg.SvgDrawable

/**
 * The whole-vehicle pattern ([svgName], a settings.SvgNames entry) of the fast-track damage check,
 * with the parts of the given damages filled.
 */
class DamagePatternController(
    val colors: DamageColors,
    context: Context,
    svgName: String
) {
    /**
     * Loaded at construction, so the context is used only here.
     */
    val patternDrawable: SvgDrawable = SvgDrawable.loader.load(context, svgName)

    /**
     * Fills the parts where the [damages] are located.
     */
    fun setDamages(damages: List<SelromexDamage>) {
        // A damage can yield several location keys. All of them are passed together, and an empty
        // damage list passes an empty selection.
        patternDrawable.select(damages.flatMap { DamageLocations.mapper.locationKeys(it) })
    }
}
