/*
 * Bundles a scan id, a report delegate and a full set of color values for styling a report. Each
 * color property starts from the matching ColorRes value. The optional initializer then runs with
 * the builder as receiver, so any property it assigns replaces that default. The id and delegate
 * are read-only and internal, while the colors stay mutable after construction.
 */
package ai.selromex.tcheksdk.sdk

import app.ids.ColorRes

/**
 * Passing no initializer, or null, keeps every ColorRes default. For example,
 * SelromexReportBuilder("id", d) { bg = 0 } leaves bg at 0 and every other color at its default.
 */
class SelromexReportBuilder(
    internal val selromexScanId: String,
    internal val delegate: SelromexReportDelegate,
    initializer: (SelromexReportBuilder.() -> Unit)? = null,
) {
    /**
     * Each color is a plain Int copied from ColorRes when the builder is created. Nothing here
     * checks it, so whatever value a caller stores is what later readers of the builder get.
     */
    var bg: Int = ColorRes.bg

    var navBarBg: Int = ColorRes.navBarBg
    var navBarText: Int = ColorRes.navBarText

    var reportText: Int = ColorRes.reportText

    /**
     * Buttons have a fill field and a separate text field, set independently. Changing btnPrev
     * alone leaves btnPrevText at its default.
     */
    var btnPrev: Int = ColorRes.btnPrev
    var btnPrevText: Int = ColorRes.btnPrevText
    var btnNext: Int = ColorRes.btnNext
    var btnNextText: Int = ColorRes.btnNextText

    var pagingBg: Int = ColorRes.pagingBg
    var pagingText: Int = ColorRes.pagingText
    /**
     * pagingTextSelected and pagingText are separate fields, so both must be set to restyle paging
     * text in every state.
     */
    var pagingTextSelected: Int = ColorRes.pagingTextSelected
    var pagingIndicator: Int = ColorRes.pagingIndicator

    var textFieldPlaceholderText: Int = ColorRes.textFieldPlaceholderText
    var textFieldPlaceholderTextSelected: Int = ColorRes.textFieldPlaceholderTextSelected
    var textFieldUnderline: Int = ColorRes.textFieldUnderline
    /**
     * The Selected variants are separate fields, so restyling a text field fully means setting
     * both the plain and the Selected value.
     */
    var textFieldUnderlineSelected: Int = ColorRes.textFieldUnderlineSelected
    var textFieldText: Int = ColorRes.textFieldText

    var btnValidateSignature: Int = ColorRes.btnValidateSignature
    var btnValidateSignatureText: Int = ColorRes.btnValidateSignatureText

    var damageCellText: Int = ColorRes.damageCellText
    var damageCellBorder: Int = ColorRes.damageCellBorder

    // vehicle pattern
    var vehiclePatternStroke: Int = ColorRes.vehiclePatternStroke
    var vehiclePatternDamageFill: Int = ColorRes.vehiclePatternDamageFill
    var vehiclePatternOldDamageFill: Int = ColorRes.vehiclePatternOldDamageFill
    var vehiclePatternDamageStroke: Int = ColorRes.vehiclePatternDamageStroke

    // cost
    var repairCostCellCostBg: Int = ColorRes.repairCostCellCostBg
    var repairCostCellCostText: Int = ColorRes.repairCostCellCostText
    var repairCostCellText: Int = ColorRes.repairCostCellText
    var repairCostCellCircleDamageCountBg: Int = ColorRes.repairCostCellCircleDamageCountBg
    var repairCostCellCircleDamageCountText: Int = ColorRes.repairCostCellCircleDamageCountText
    var repairCostBtnCostSettingsText: Int = ColorRes.repairCostBtnCostSettingsText
    var repairCostBtnCostSettings: Int = ColorRes.repairCostBtnCostSettings
    var repairCostSettingsText: Int = ColorRes.repairCostSettingsText

    // new damage
    var newDamageBtnDateBorder: Int = ColorRes.newDamageBtnDateBorder
    var newDamageSectionText: Int = ColorRes.newDamageSectionText
    var newDamageCellText: Int = ColorRes.newDamageCellText
    var newDamageOldCompareButton: Int = ColorRes.newDamageOldCompareButton
    var newDamageOldCompareButtonText: Int = ColorRes.newDamageOldCompareButtonText
    var newDamageOldCancelButton: Int = ColorRes.newDamageOldCancelButton
    var newDamageOldTitle: Int = ColorRes.newDamageOldTitle
    var newDamageOldText: Int = ColorRes.newDamageOldText

    // cost details
    var btnValidateRepairCostEdit: Int = ColorRes.btnValidateRepairCostEdit
    var btnValidateRepairCostEditText: Int = ColorRes.btnValidateRepairCostEditText

    // extra damage
    var extraDamageBg: Int = ColorRes.extraDamageBg
    var btnValidateExtraDamage: Int = ColorRes.btnValidateExtraDamage
    var btnValidateExtraDamageText: Int = ColorRes.btnValidateExtraDamageText
    var btnDeleteExtraDamage: Int = ColorRes.btnDeleteExtraDamage
    var btnDeleteExtraDamageText: Int = ColorRes.btnDeleteExtraDamageText

    // damage details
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
    var btnEditDamage: Int = ColorRes.btnEditDamage
    var btnEditDamageText: Int = ColorRes.btnEditDamageText

    init {
        // Kotlin runs property initializers and init blocks in declaration order. Because this
        // block follows every field, the caller's assignments land after the defaults. If it sat
        // above the fields, the defaults would overwrite those assignments.
        initializer?.invoke(this)
    }
}
