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
        builder.navBarBg = R.color.darker_gray
        builder.navBarText = R.color.white
        builder.fastTrackBg = R.color.black_300
        builder.fastTrackText = R.color.white
        builder.cardBg = R.color.black_300
        builder.pageIndicatorDot = R.color.white
        builder.pageIndicatorDotSelected = R.color.pink
        builder.damageType = R.color.pink
        builder.damageTypeText = R.color.white
        builder.damageLocation = R.color.pink
        builder.damageLocationText = R.color.white
        builder.damageDate = R.color.white
        builder.damageDateText = R.color.darker_gray
        builder.damageNew = R.color.pink
        builder.damageNewText = R.color.white
        builder.damageOld = R.color.holo_red_dark
        builder.damageOldText = R.color.holo_red_light
        builder.damageCellBorder = R.color.white
        builder.damageCellText = R.color.white
        builder.damagesListBg = R.color.black_300
        builder.damagesListText = R.color.white
        builder.btnAddExtraDamage = R.color.black_300
        builder.btnAddExtraDamageText = R.color.white
        // The create-report button uses the pink accent, like the selected page dot.
        builder.btnCreateReport = R.color.pink
        builder.btnCreateReportText = R.color.white
        builder.btnValidateExtraDamage = R.color.black
        builder.btnValidateExtraDamageText = R.color.white
        builder.btnDeleteExtraDamage = R.color.holo_purple
        builder.btnDeleteExtraDamageText = R.color.white
        builder.btnEditDamage = R.color.holo_blue_dark
        builder.btnEditDamageText = R.color.darker_gray
        builder.vehiclePatternDamageFill = R.color.pink
        builder.vehiclePatternDamageStroke = R.color.pink
        builder.vehiclePatternStroke = R.color.white
    }
}
