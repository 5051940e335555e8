/*
 * Holds color resource ids for the extra damage screen. Each has a default that an optional
 * callback may replace during construction.
 */
package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.R
import androidx.annotation.ColorRes

class SelromexExtraDamageBuilder internal constructor(configure: ((SelromexExtraDamageBuilder) -> Unit)? = null) {
    @ColorRes
    var bg = R.color.selromex_background

    @ColorRes
    var navBarBg = R.color.selromex_nav_bar_bg

    @ColorRes
    var navBarText = R.color.selromex_nav_bar_text

    @ColorRes
    var btnValidateExtraDamage = R.color.selromex_orange

    @ColorRes
    var btnValidateExtraDamageText = R.color.selromex_btn_validate_extra_damage_text

    @ColorRes
    var vehiclePatternStroke = R.color.selromex_vehicle_pattern_stroke

    @ColorRes
    var vehiclePatternDamageFill = R.color.selromex_vehicle_pattern_damage_fill

    @ColorRes
    var vehiclePatternDamageStroke = R.color.selromex_vehicle_pattern_damage_stroke

    /**
     * This block comes after all the properties, so the callback sees their defaults already set.
     * A null callback leaves every default unchanged.
     */
    init {
        configure?.invoke(this)
    }
}
