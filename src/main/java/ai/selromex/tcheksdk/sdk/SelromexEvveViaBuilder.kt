/*
 * Holds EvveVia settings: the retry count, the delegate, an optional immatriculation, and colors
 * and thumbnail styling whose defaults come from Colors. The optional configure lambda runs once,
 * after every default is set. Assignments made inside it therefore override those defaults.
 */
package ai.selromex.tcheksdk.sdk

import app.resources.Colors

/**
 * Configuration builder for the EvveVia feature.
 */
class SelromexEvveViaBuilder(
    internal val retryCount: Int,
    internal val delegate: SelromexEvveViaDelegate,
    internal val immatriculation: String? = null,
    configure: (SelromexEvveViaBuilder.() -> Unit)? = null
) {
    /** Background color of thumbnails. */
    var thumbBg: Int = Colors.pink_300

    var thumbBorder: Int = Colors.sf_photo_shadow2

    var thumbBorderBadImage: Int = Colors.pink

    var thumbBorderGoodImage: Int = Colors.red

    var thumbDot: Int = Colors.thumb_dot

    var btnTuto: Int = Colors.tuto_btn_color

    var btnTutoText: Int = Colors.tuto_btn_text_color

    var tutoPageIndicatorDot: Int = Colors.page_indicator_dot

    var tutoPageIndicatorDotSelected: Int = Colors.page_indicator_dot_selected

    var carOverlayGuide: Int = Colors.overlay_color

    var btnRetake: Int = Colors.cancel

    var btnRetakeText: Int = Colors.back_text_color

    var previewBg: Int = Colors.photo_thumbnail_background

    var endBg: Int = Colors.end_bg

    var endNavBarBg: Int = Colors.end_navbar_bg

    var endNavBarText: Int = Colors.end_navbar_text

    var endText: Int = Colors.end_text

    var btnEndNext: Int = Colors.end_button

    var btnEndNextText: Int = Colors.end_button_text

    /** Border thickness of thumbnails (default 4); values <= 0 fall back to 1. */
    var thumbBorderThickness: Float = 4f
        set(value) {
            // For example, assigning 0f or -2f stores 1f, while 2.5f is kept. The 4f initializer
            // sets the field directly and does not go through this setter.
            field = if (value <= 0f) 1f else value
        }

    /** Corner radius of thumbnails (default 4). */
    var thumbCorner: Float = 4f

    /**
     * This block must stay below the property declarations. If it ran earlier, the initializers
     * that follow would overwrite the caller's values.
     */
    init {
        configure?.invoke(this)
    }
}
