/*
 * Sets the capture flow's look on the SelromexEvveViaBuilder that MainActivity.startEvveVia
 * creates anew for each launch, so each capture screen gets these values.
 */
package com.example.my_project

import ai.selromex.tcheksdk.sdk.SelromexEvveViaBuilder

import com.ads.identify.R

/**
 * Colours and sizes for the capture flow, applied from startEvveVia. The colour setters take
 * resource ids.
 */
object EvveViaStyle {
    fun applyStyle(builder: SelromexEvveViaBuilder) {
        builder.thumbBg = R.color.pink
        // thumbCorner and thumbBorderThickness are the only Float values here; every other
        // assignment is a colour resource id.
        builder.thumbCorner = 20f
        builder.thumbDot = R.color.white
        builder.thumbBorder = R.color.white
        builder.thumbBorderThickness = 16f
        // Good and bad image borders get the same pink, so the border colour does not tell them
        // apart.
        builder.thumbBorderBadImage = R.color.pink
        builder.thumbBorderGoodImage = R.color.pink
        builder.btnTuto = R.color.pink
        builder.btnTutoText = R.color.white
        builder.btnRetake = R.color.black
        builder.btnRetakeText = R.color.white
        builder.previewBg = R.color.holo_red_dark
        builder.btnEndNext = R.color.holo_purple
        builder.btnEndNextText = R.color.black
        builder.endBg = R.color.darker_gray
        builder.endNavBarText = R.color.white
        builder.endText = R.color.white
        builder.tutoPageIndicatorDot = R.color.white
        builder.tutoPageIndicatorDotSelected = R.color.pink
        builder.carOverlayGuide = R.color.pink
    }
}
