package com.example.my_project

import ai.selromex.tcheksdk.sdk.SelromexFastTrackBuilder

import com.ads.identify.R

/**
 * Colours for the fast-track screen, applied from the style block in startFastTrack. Every
 * argument is a colour resource id. The pink accent and black_300 backgrounds are shared with
 * ReportStyle and with the accent set in SelromexBuilder, so the screens match.
 */
object FastTrackStyle {
    fun applyStyle(builder: SelromexFastTrackBuilder) {
        builder.setNavBarBg(R.color.darker_gray)
        builder.setNavBarText(R.color.white)
        builder.setFastTrackBg(R.color.black_300)
        builder.setFastTrackText(R.color.white)
        builder.setCardBg(R.color.black_300)
        builder.setPageIndicatorDot(R.color.white)
        builder.setPageIndicatorDotSelected(R.color.pink)
        builder.setDamageType(R.color.pink)
        builder.setDamageTypeText(R.color.white)
        builder.setDamageLocation(R.color.pink)
        builder.setDamageLocationText(R.color.white)
        builder.setDamageDate(R.color.white)
        builder.setDamageDateText(R.color.darker_gray)
        builder.setDamageNew(R.color.pink)
        builder.setDamageNewText(R.color.white)
        builder.setDamageOld(R.color.holo_red_dark)
        builder.setDamageOldText(R.color.holo_red_light)
        builder.setDamageCellBorder(R.color.white)
        builder.setDamageCellText(R.color.white)
        builder.setDamagesListBg(R.color.black_300)
        builder.setDamagesListText(R.color.white)
        builder.setBtnAddExtraDamage(R.color.black_300)
        builder.setBtnAddExtraDamageText(R.color.white)
        // The create-report button uses the pink accent, like the selected page dot.
        builder.setBtnCreateReport(R.color.pink)
        builder.setBtnCreateReportText(R.color.white)
        builder.setBtnValidateExtraDamage(R.color.black)
        builder.setBtnValidateExtraDamageText(R.color.white)
        builder.setBtnDeleteExtraDamage(R.color.holo_purple)
        builder.setBtnDeleteExtraDamageText(R.color.white)
        builder.setBtnEditDamage(R.color.holo_blue_dark)
        builder.setBtnEditDamageText(R.color.darker_gray)
        builder.setVehiclePatternDamageFill(R.color.pink)
        builder.setVehiclePatternDamageStroke(R.color.pink)
        builder.setVehiclePatternStroke(R.color.white)
    }
}
