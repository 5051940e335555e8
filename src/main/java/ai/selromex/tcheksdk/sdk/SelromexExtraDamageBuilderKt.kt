/*
 * Converts report and fast-track builders into SelromexExtraDamageBuilder instances by copying
 * color resource ids from the source builder. Both conversions fill all eight of the target's
 * fields, so none of its defaults survive.
 */
@file:JvmName("SelromexExtraDamageBuilderKt")

package ai.selromex.tcheksdk.sdk

/**
 * The copy runs as the target's configure callback inside its init, after its defaults are
 * assigned, so the source values replace them.
 */
internal fun SelromexReportBuilder.toExtraDamageBuilder(): SelromexExtraDamageBuilder =
    SelromexExtraDamageBuilder {
        // Only the background comes from a source property with a different name, extraDamageBg.
        it.bg = this@toExtraDamageBuilder.extraDamageBg
        it.navBarBg = this@toExtraDamageBuilder.navBarBg
        it.navBarText = this@toExtraDamageBuilder.navBarText
        it.btnValidateExtraDamage = this@toExtraDamageBuilder.btnValidateExtraDamage
        it.btnValidateExtraDamageText = this@toExtraDamageBuilder.btnValidateExtraDamageText
        it.vehiclePatternStroke = this@toExtraDamageBuilder.vehiclePatternStroke
        it.vehiclePatternDamageFill = this@toExtraDamageBuilder.vehiclePatternDamageFill
        it.vehiclePatternDamageStroke = this@toExtraDamageBuilder.vehiclePatternDamageStroke
    }

internal fun SelromexFastTrackBuilder.toExtraDamageBuilder(): SelromexExtraDamageBuilder =
    SelromexExtraDamageBuilder {
        // Here the background comes from damagesListBg instead.
        it.bg = this@toExtraDamageBuilder.damagesListBg
        it.navBarBg = this@toExtraDamageBuilder.navBarBg
        it.navBarText = this@toExtraDamageBuilder.navBarText
        it.btnValidateExtraDamage = this@toExtraDamageBuilder.btnValidateExtraDamage
        it.btnValidateExtraDamageText = this@toExtraDamageBuilder.btnValidateExtraDamageText
        it.vehiclePatternStroke = this@toExtraDamageBuilder.vehiclePatternStroke
        it.vehiclePatternDamageFill = this@toExtraDamageBuilder.vehiclePatternDamageFill
        it.vehiclePatternDamageStroke = this@toExtraDamageBuilder.vehiclePatternDamageStroke
    }
