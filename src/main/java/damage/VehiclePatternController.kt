/*
 * Loads the vehicle pattern SVG once, at construction, and keeps its paints and selection in step
 * with this controller. Setting strokeColor or damageFillColor writes straight through to the
 * drawable's paints. Both selection methods turn a location plus part indexes into part ids before
 * handing them to svgDrawable.updateSelection, but only setSelected also records those ids in
 * selectedIds.
 */
package damage

import ai.selromex.tcheksdk.domain.SelromexDamageLocation
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.damage.DamageColors
import app.svg.SvgDrawable

/**
 * The whole-vehicle pattern ([svgName], a settings.SvgNames entry) on which the parts of a damage
 * are picked (ExtraPhotoPatternFragment) or shown (ExtraDamageInfoFragment). Part ids are the
 * location name followed by the part index when the location has several parts, e.g. "CFR0".
 */
class VehiclePatternController(
    colors: DamageColors,
    context: Context,
    svgName: String
) {
    /**
     * Declared before the colour properties and the init block, so it already exists when their
     * setters run from init.
     */
    val svgDrawable: SvgDrawable = SvgDrawable.loader.load(context, svgName)

    /** ids of the selected parts, in selection order */
    val selectedIds: MutableList<String> = mutableListOf()

    /** outline colour of the parts */
    @ColorInt
    var strokeColor: Int = 0
        set(value) {
            field = value
            svgDrawable.selectableStrokePaint.color = value
            // The same colour also becomes a SRC_IN colour filter on the drawable, replacing any
            // filter set before.
            svgDrawable.colorFilter = PorterDuffColorFilter(value, PorterDuff.Mode.SRC_IN)
        }

    /** stored only: SvgDrawable fills the damaged parts and draws no outline on them */
    @ColorInt
    var damageStrokeColor: Int = ContextCompat.getColor(context, colors.vehiclePatternDamageStroke)

    /** fill colour of the damaged (selected) parts */
    @ColorInt
    var damageFillColor: Int = 0
        set(value) {
            field = value
            svgDrawable.selectedPaint.color = value
        }

    /**
     * The = 0 initialisers above set the backing fields without calling the setters. These
     * assignments are what first pass the theme colours to the drawable.
     */
    init {
        strokeColor = ContextCompat.getColor(context, colors.vehiclePatternStroke)
        damageFillColor = ContextCompat.getColor(context, colors.vehiclePatternDamageFill)
    }

    /**
     * Selects the parts of [location]: one per index of [svgLocationArray], or the location's
     * single part when there is no index.
     */
    fun setSelected(location: SelromexDamageLocation?, svgLocationArray: List<Int>?) {
        selectedIds.clear()
        selectedIds.addAll(partIds(location, svgLocationArray))
        svgDrawable.updateSelection(selectedIds)
    }

    /**
     * Shows the parts of a damage at [location] without changing the selection.
     */
    fun updateDamage(location: SelromexDamageLocation?, svgLocationArray: List<Int>?) {
        svgDrawable.updateSelection(partIds(location, svgLocationArray))
    }

    private fun partIds(location: SelromexDamageLocation?, svgLocationArray: List<Int>?): List<String> {
        if (location == null) return emptyList()
        // For example, location CFR with [0, 2] gives CFR0 and CFR2, and a null array gives just
        // CFR. An empty array gives no ids, so nothing is selected.
        return svgLocationArray?.map { location.name + it } ?: listOf(location.name)
    }
}
