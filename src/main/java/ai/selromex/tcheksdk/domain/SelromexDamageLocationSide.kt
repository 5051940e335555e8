/*
 * Groups damage locations into six vehicle sides, each with a label resource and an SVG file name.
 */
package ai.selromex.tcheksdk.domain

import app.ids.StringIds
import settings.SvgNames

enum class SelromexDamageLocationSide {
    FRONT, LEFT, RIGHT, BACK, TOP, OTHER;

    /**
     * forEvaluation is ignored and the ordinal is returned, so FRONT sorts as 0 and OTHER as 5.
     */
    fun sort(forEvaluation: Boolean): Int {
        return ordinal
    }

    val nameResId: Int
        get() = when (this) {
            FRONT -> StringIds.sideFront
            LEFT -> StringIds.sideLeft
            RIGHT -> StringIds.sideRight
            BACK -> StringIds.sideBack
            TOP -> StringIds.sideTop
            OTHER -> StringIds.sideOther
        }

    /**
     * OTHER is the only side with no SvgNames entry.
     */
    val svgFileName: String
        get() = when (this) {
            FRONT -> SvgNames[2]
            LEFT -> SvgNames[3]
            RIGHT -> SvgNames[4]
            BACK -> SvgNames[5]
            TOP -> SvgNames[6]
            OTHER -> ""
        }

}
