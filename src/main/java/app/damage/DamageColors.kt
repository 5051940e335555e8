package app.damage

import androidx.annotation.ColorRes
import app.ids.ColorRes as Colors

/**
 * Colour resources of the damage lists and vehicle patterns, filled from the fast track or report
 * builder (DamageStyles.kt); the no-argument form takes the SDK defaults.
 */
data class DamageColors(
    @ColorRes val bg: Int = Colors.damagesListBg,
    @ColorRes val textColor: Int = Colors.damagesListText,
    @ColorRes val damageCellBorder: Int = Colors.damageCellBorder,
    @ColorRes val damageCellText: Int = Colors.damageCellText,
    @ColorRes val vehiclePatternStroke: Int = Colors.vehiclePatternStroke,
    @ColorRes val vehiclePatternDamageStroke: Int = Colors.vehiclePatternDamageStroke,
    @ColorRes val vehiclePatternDamageFill: Int = Colors.vehiclePatternDamageFill,
    @ColorRes val vehiclePatternOldDamageFill: Int = Colors.vehiclePatternOldDamageFill,
)
