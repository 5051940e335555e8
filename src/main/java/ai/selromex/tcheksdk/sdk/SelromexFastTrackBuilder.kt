package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.domain.SelromexReportClientInfo
import app.ids.ColorRes

/**
 * Configures the Selromex Fast Track for a scan.
 *
 * The colour properties below start from the shipped palette; [block] is applied once
 * these defaults are set, so it can override any of them.
 */
class SelromexFastTrackBuilder(
    internal val selromexScanId: String,
    internal val selromexReportClientInfo: SelromexReportClientInfo? = null,
    internal val delegate: SelromexFastTrackDelegate,
    block: (SelromexFastTrackBuilder.() -> Unit)? = null,
) {

    // — Fast Track —
    var fastTrackBg: Int = ColorRes.fastTrackBg
    var damagesListBg: Int = ColorRes.damagesListBg
    var navBarBg: Int = ColorRes.navBarBg
    var navBarText: Int = ColorRes.navBarText
    var cardBg: Int = ColorRes.cardBg
    var pageIndicatorDot: Int = ColorRes.pageIndicatorDot
    var pageIndicatorDotSelected: Int = ColorRes.pageIndicatorDotSelected

    // — Damage —
    var damageType: Int = ColorRes.damageType
    var damageTypeText: Int = ColorRes.damageTypeText
    var damageLocation: Int = ColorRes.damageLocation
    var damageLocationText: Int = ColorRes.damageLocationText
    var damageDate: Int = ColorRes.damageDate
    var damageDateText: Int = ColorRes.damageDateText
    var damageNew: Int = ColorRes.damageNew
    var damageNewText: Int = ColorRes.damageNewText
    var damageOld: Int = ColorRes.damageOld
    var damageOldText: Int = ColorRes.damageOldText

    // — Texts / Buttons —
    var fastTrackText: Int = ColorRes.fastTrackText
    var damagesListText: Int = ColorRes.damagesListText
    var damageCellText: Int = ColorRes.damageCellText
    var damageCellBorder: Int = ColorRes.damageCellBorder
    var vehiclePatternStroke: Int = ColorRes.vehiclePatternStroke
    var vehiclePatternDamageFill: Int = ColorRes.vehiclePatternDamageFill
    var vehiclePatternOldDamageFill: Int = ColorRes.vehiclePatternOldDamageFill
    var vehiclePatternDamageStroke: Int = ColorRes.vehiclePatternDamageStroke
    var btnAddExtraDamage: Int = ColorRes.btnAddExtraDamage
    var btnAddExtraDamageText: Int = ColorRes.btnAddExtraDamageText
    var btnCreateReport: Int = ColorRes.btnCreateReport
    var btnCreateReportText: Int = ColorRes.btnCreateReportText
    var btnValidateExtraDamage: Int = ColorRes.btnValidateExtraDamage
    var btnValidateExtraDamageText: Int = ColorRes.btnValidateExtraDamageText
    var btnDeleteExtraDamage: Int = ColorRes.btnDeleteExtraDamage
    var btnDeleteExtraDamageText: Int = ColorRes.btnDeleteExtraDamageText
    var btnEditDamage: Int = ColorRes.btnEditDamage
    var btnEditDamageText: Int = ColorRes.btnEditDamageText

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below every colour property; placed above them, the defaults would then overwrite
     * whatever the block had assigned.
     */
    init {
        // With a null block every colour keeps its palette default. The block runs inside the
        // constructor, after selromexScanId, selromexReportClientInfo and delegate are set, so it can
        // read them.
        block?.invoke(this)
    }
}
