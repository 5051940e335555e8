package com.example.my_project

import ai.selromex.tcheksdk.sdk.SelromexEvveViaBuilder

import com.ads.identify.R

/**
 * Colours and sizes for the capture flow, applied from startEvveVia. The colour setters take
 * resource ids.
 */
object EvveViaStyle {
    fun applyStyle(builder: SelromexEvveViaBuilder) {
        builder.setThumbBg(R.color.pink)
        // Corner radius and border thickness are float sizes, not colour ids.
        builder.setThumbCorner(20f)
        builder.setThumbDot(R.color.white)
        builder.setThumbBorder(R.color.white)
        builder.setThumbBorderThickness(16f)
        // Bad and good images both get a pink border, so the border colour does not tell them
        // apart.
        builder.setThumbBorderBadImage(R.color.pink)
        builder.setThumbBorderGoodImage(R.color.pink)
        builder.setBtnTuto(R.color.pink)
        builder.setBtnTutoText(R.color.white)
        builder.setBtnRetake(R.color.black)
        builder.setBtnRetakeText(R.color.white)
        builder.setPreviewBg(R.color.holo_red_dark)
        builder.setBtnEndNext(R.color.holo_purple)
        builder.setBtnEndNextText(R.color.black)
        builder.setEndBg(R.color.darker_gray)
        builder.setEndNavBarText(R.color.white)
        builder.setEndText(R.color.white)
        builder.setTutoPageIndicatorDot(R.color.white)
        builder.setTutoPageIndicatorDotSelected(R.color.pink)
        builder.setCarOverlayGuide(R.color.pink)
    }
}
