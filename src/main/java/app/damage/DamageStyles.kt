/*
 * Builds DamageColors from either the fast-track builder or the report builder, so damage lists
 * and vehicle patterns take one color set either way. The two differ only in where background and
 * text colors come from.
 */
package app.damage

import ai.selromex.tcheksdk.sdk.SelromexFastTrackBuilder
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder

/**
 * Background and text come from the builder's damage-list colors.
 */
fun SelromexFastTrackBuilder.fastTrackStyle(): DamageColors {
    return DamageColors(
        bg = damagesListBg,
        textColor = damagesListText,
        damageCellBorder = damageCellBorder,
        damageCellText = damageCellText,
        vehiclePatternStroke = vehiclePatternStroke,
        vehiclePatternDamageStroke = vehiclePatternDamageStroke,
        vehiclePatternDamageFill = vehiclePatternDamageFill,
        vehiclePatternOldDamageFill = vehiclePatternOldDamageFill,
    )
}

/**
 * Uses the builder's general bg and its reportText.
 */
fun SelromexReportBuilder.reportStyle(): DamageColors {
    return DamageColors(
        bg = bg,
        textColor = reportText,
        damageCellBorder = damageCellBorder,
        damageCellText = damageCellText,
        vehiclePatternStroke = vehiclePatternStroke,
        vehiclePatternDamageStroke = vehiclePatternDamageStroke,
        vehiclePatternDamageFill = vehiclePatternDamageFill,
        vehiclePatternOldDamageFill = vehiclePatternOldDamageFill,
    )
}
