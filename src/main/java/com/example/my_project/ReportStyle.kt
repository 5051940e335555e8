/*
 * Sets the report screen's colours on a SelromexReportBuilder; MainActivity.openReport calls
 * applyStyle from the builder's initializer lambda each time it opens a report. Every assignment
 * takes a colour resource id, and the assignments run in order, so a property set twice keeps its
 * later value.
 */
package com.example.my_project

import ai.selromex.tcheksdk.sdk.SelromexReportBuilder

import com.ads.identify.R

/**
 * Has no fields; its one method writes straight into the builder it is given and returns nothing.
 */
object ReportStyle {
    fun applyStyle(builder: SelromexReportBuilder) {
        // Nav bar colours match FastTrackStyle's darker_gray and white, and bg uses the same
        // black_300 as that screen's backgrounds.
        builder.navBarBg = R.color.darker_gray
        builder.navBarText = R.color.white
        builder.bg = R.color.black_300
        builder.btnDeleteExtraDamage = R.color.white
        builder.btnDeleteExtraDamageText = R.color.holo_purple
        builder.btnNext = R.color.pink
        builder.btnNextText = R.color.white
        builder.btnPrev = R.color.lighter_gray
        builder.btnPrevText = R.color.black
        builder.btnValidateExtraDamage = R.color.white
        builder.btnValidateExtraDamageText = R.color.black
        builder.btnDeleteExtraDamage = R.color.pink
        builder.btnDeleteExtraDamageText = R.color.white
        builder.btnEditDamage = R.color.holo_blue_dark
        builder.btnEditDamageText = R.color.darker_gray
        builder.btnValidateSignature = R.color.holo_green_light
        builder.btnValidateSignatureText = R.color.darker_gray
        builder.damageCellBorder = R.color.white
        builder.damageCellText = R.color.white
        builder.extraDamageBg = R.color.black
        builder.pagingBg = R.color.lighter_gray
        builder.pagingIndicator = R.color.black
        builder.pagingText = R.color.black
        builder.pagingTextSelected = R.color.pink
        builder.repairCostCellCircleDamageCountBg = R.color.holo_blue_bright
        builder.repairCostCellCircleDamageCountText = R.color.white
        builder.repairCostCellCostBg = R.color.holo_orange_dark
        builder.repairCostCellCostText = R.color.holo_blue_light
        builder.repairCostCellText = R.color.holo_red_dark
        builder.repairCostBtnCostSettingsText = R.color.white
        builder.repairCostBtnCostSettings = R.color.holo_red_dark
        builder.repairCostSettingsText = R.color.holo_red_dark
        builder.btnValidateRepairCostEdit = R.color.holo_blue_dark
        builder.btnValidateRepairCostEditText = R.color.holo_orange_light
        builder.reportText = R.color.white
        // The unselected underline uses white_light while the selected underline and all
        // text-field text use white, so only the unselected underline differs.
        builder.textFieldUnderline = R.color.white_light
        builder.textFieldUnderlineSelected = R.color.white
        builder.textFieldPlaceholderText = R.color.white
        builder.textFieldPlaceholderTextSelected = R.color.white
        builder.textFieldText = R.color.white
        // Vehicle pattern colours equal FastTrackStyle's: pink damage fill and stroke on a white
        // outline.
        builder.vehiclePatternDamageFill = R.color.pink
        builder.vehiclePatternDamageStroke = R.color.pink
        builder.vehiclePatternStroke = R.color.white
        builder.newDamageBtnDateBorder = R.color.holo_green_light
        builder.newDamageSectionText = R.color.holo_orange_dark
        builder.newDamageCellText = R.color.white
        builder.newDamageOldCompareButton = R.color.holo_purple
        builder.newDamageOldCompareButtonText = R.color.white
        builder.newDamageOldCancelButton = R.color.holo_orange_light
        builder.newDamageOldTitle = R.color.holo_blue_dark
        builder.newDamageOldText = R.color.white
        // These damage chips differ from FastTrackStyle, which uses pink for type, location and
        // new; only damageOld keeps holo_red_dark on both screens, so the same damage shows
        // different colours there.
        builder.damageType = R.color.holo_orange_dark
        builder.damageTypeText = R.color.white
        builder.damageLocation = R.color.holo_blue_light
        builder.damageLocationText = R.color.white
        builder.damageDate = R.color.white
        builder.damageDateText = R.color.darker_gray
        builder.damageNew = R.color.holo_green_dark
        builder.damageNewText = R.color.holo_green_light
        builder.damageOld = R.color.holo_red_dark
        builder.damageOldText = R.color.holo_red_light
    }
}
