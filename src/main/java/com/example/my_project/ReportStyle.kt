package com.example.my_project

import ai.selromex.tcheksdk.sdk.SelromexReportBuilder

import com.ads.identify.R

/**
 * Colours for the report screen, applied from openReport. Every argument is a colour resource id.
 */
object ReportStyle {
    fun applyStyle(builder: SelromexReportBuilder) {
        builder.setNavBarBg(R.color.darker_gray)
        builder.setNavBarText(R.color.white)
        builder.setBg(R.color.black_300)
        // This pair is set again further down with pink and white. Edit both places when changing
        // it.
        builder.setBtnDeleteExtraDamage(R.color.white)
        builder.setBtnDeleteExtraDamageText(R.color.holo_purple)
        builder.setBtnNext(R.color.pink)
        builder.setBtnNextText(R.color.white)
        builder.setBtnPrev(R.color.lighter_gray)
        builder.setBtnPrevText(R.color.black)
        builder.setBtnValidateExtraDamage(R.color.white)
        builder.setBtnValidateExtraDamageText(R.color.white)
        builder.setBtnDeleteExtraDamage(R.color.pink)
        builder.setBtnDeleteExtraDamageText(R.color.white)
        builder.setBtnEditDamage(R.color.holo_blue_dark)
        builder.setBtnEditDamageText(R.color.darker_gray)
        builder.setBtnValidateSignature(R.color.holo_green_light)
        builder.setBtnValidateSignatureText(R.color.darker_gray)
        builder.setDamageCellBorder(R.color.white)
        builder.setDamageCellText(R.color.white)
        builder.setExtraDamageBg(R.color.black)
        builder.setPagingBg(R.color.lighter_gray)
        builder.setPagingIndicator(R.color.black)
        builder.setPagingText(R.color.black)
        builder.setPagingTextSelected(R.color.pink)
        // Repair-cost colours: the damage count circle is blue, the cost cell orange, and the
        // labels red.
        builder.setRepairCostCellCircleDamageCountBg(R.color.holo_blue_bright)
        builder.setRepairCostCellCircleDamageCountText(R.color.white)
        builder.setRepairCostCellCostBg(R.color.holo_orange_dark)
        builder.setRepairCostCellCostText(R.color.holo_blue_light)
        builder.setRepairCostCellText(R.color.holo_red_dark)
        builder.setRepairCostBtnCostSettingsText(R.color.white)
        builder.setRepairCostBtnCostSettings(R.color.holo_red_dark)
        builder.setRepairCostSettingsText(R.color.holo_red_dark)
        builder.setBtnValidateRepairCostEdit(R.color.holo_blue_dark)
        builder.setBtnValidateRepairCostEditText(R.color.holo_orange_light)
        builder.setReportText(R.color.white)
        // The underline is white_light at rest and white when selected. The placeholder stays
        // white in both states.
        builder.setTextFieldUnderline(R.color.white_light)
        builder.setTextFieldUnderlineSelected(R.color.white)
        builder.setTextFieldPlaceholderText(R.color.white)
        builder.setTextFieldPlaceholderTextSelected(R.color.white)
        builder.setTextFieldText(R.color.white)
        // The vehicle pattern colours are the same as in FastTrackStyle, so the diagram looks
        // alike on both screens.
        builder.setVehiclePatternDamageFill(R.color.pink)
        builder.setVehiclePatternDamageStroke(R.color.pink)
        builder.setVehiclePatternStroke(R.color.white)
        builder.setNewDamageBtnDateBorder(R.color.holo_green_light)
        builder.setNewDamageSectionText(R.color.holo_orange_dark)
        builder.setNewDamageCellText(R.color.white)
        builder.setNewDamageOldCompareButton(R.color.holo_purple)
        builder.setNewDamageOldCompareButtonText(R.color.white)
        builder.setNewDamageOldCancelButton(R.color.holo_orange_light)
        builder.setNewDamageOldTitle(R.color.holo_blue_dark)
        builder.setNewDamageOldText(R.color.white)
        // The damage tag colours differ from FastTrackStyle: here type is orange and new is green,
        // while there both are pink. Old damage is red on both.
        builder.setDamageType(R.color.holo_orange_dark)
        builder.setDamageTypeText(R.color.white)
        builder.setDamageLocation(R.color.holo_blue_light)
        builder.setDamageLocationText(R.color.white)
        builder.setDamageDate(R.color.white)
        builder.setDamageDateText(R.color.darker_gray)
        builder.setDamageNew(R.color.holo_green_dark)
        builder.setDamageNewText(R.color.holo_green_light)
        builder.setDamageOld(R.color.holo_red_dark)
        builder.setDamageOldText(R.color.holo_red_light)
    }
}
