/*
 * Holds one extra damage annotation: a box given by its center and size, an optional type,
 * severity and location, and location details taken from the tagging svg. getImageMetadata maps
 * the location to a photo angle and wraps that angle's ordinal in SelromexImageMetadata. The
 * fields are mutable vars, so the result follows whatever location is set when it is called. A
 * missing location, or a location with no angle, gives null.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

import ai.selromex.tcheksdk.domain.PhotoPosition
import ai.selromex.tcheksdk.domain.SelromexDamageLocation
import ai.selromex.tcheksdk.domain.SelromexDamageSeverity
import ai.selromex.tcheksdk.domain.SelromexDamageType
import ai.selromex.tcheksdk.domain.SelromexImageMetadata

/**
 * Every field has a default, so a model built with no arguments has a zero-sized box at 0,0 and no
 * location, and getImageMetadata returns null for it.
 */
data class ExtraDamageModel(
    var centerX: Float = 0F,
    var centerY: Float = 0F,
    var width: Float = 0F,
    var height: Float = 0F,
    var damageType: SelromexDamageType? = null,
    var damageSeverity: SelromexDamageSeverity? = null,
    var damageLocation: SelromexDamageLocation? = null,
    /** Extra damages location details, provided by damages tagging svg */
    var damageSvgLocationArray: List<Int>? = null,
) {


    /**
     * Define the [SelromexImageMetadata] of the extra photo
     */
    fun getImageMetadata(): SelromexImageMetadata? {
        // With no location the method returns null before the mapping runs.
        val location = this.damageLocation ?: return null

        // Every SelromexDamageLocation value is listed and there is no else branch. A new location
        // must be mapped here, or this expression stops compiling.
        val angle: PhotoPosition.Angle? =
            when (location) {
                // These locations map to sideDriverBackInspect. TRP is in this group, so it has
                // one more entry than the sidePassengerBackInspect group.
                SelromexDamageLocation.AILARG,
                SelromexDamageLocation.ROUARG,
                SelromexDamageLocation.PGNARG,
                SelromexDamageLocation.VTRARG,
                SelromexDamageLocation.PRTARG,
                SelromexDamageLocation.CSTARG,
                SelromexDamageLocation.TRP,
                SelromexDamageLocation.JNTARG -> PhotoPosition.Angle.sideDriverBackInspect

                // These locations map to sideDriverFrontInspect. The group has the same thirteen
                // codes as the sidePassengerFrontInspect group, with G in place of D.
                SelromexDamageLocation.AILAVG,
                SelromexDamageLocation.ROUAVG,
                SelromexDamageLocation.RTRG,
                SelromexDamageLocation.RTRAVG,
                SelromexDamageLocation.PGNAVG,
                SelromexDamageLocation.VTRAVG,
                SelromexDamageLocation.CSTAVG,
                SelromexDamageLocation.PRTAVG,
                SelromexDamageLocation.GLCG,
                SelromexDamageLocation.GLCAVG,
                SelromexDamageLocation.COQG,
                SelromexDamageLocation.COQAVG,
                SelromexDamageLocation.JNTAVG -> PhotoPosition.Angle.sideDriverFrontInspect

                // These locations map to sidePassengerBackInspect.
                SelromexDamageLocation.AILARD,
                SelromexDamageLocation.ROUARD,
                SelromexDamageLocation.PGNARD,
                SelromexDamageLocation.VTRARD,
                SelromexDamageLocation.PRTARD,
                SelromexDamageLocation.CSTARD,
                SelromexDamageLocation.JNTARD -> PhotoPosition.Angle.sidePassengerBackInspect

                // These locations map to sidePassengerFrontInspect.
                SelromexDamageLocation.AILAVD,
                SelromexDamageLocation.ROUAVD,
                SelromexDamageLocation.RTRD,
                SelromexDamageLocation.RTRAVD,
                SelromexDamageLocation.PGNAVD,
                SelromexDamageLocation.VTRAVD,
                SelromexDamageLocation.CSTAVD,
                SelromexDamageLocation.PRTAVD,
                SelromexDamageLocation.GLCD,
                SelromexDamageLocation.GLCAVD,
                SelromexDamageLocation.COQD,
                SelromexDamageLocation.COQAVD,
                SelromexDamageLocation.JNTAVD -> PhotoPosition.Angle.sidePassengerFrontInspect

                // These locations map to the back angle, including codes that name a side with G
                // or D.
                SelromexDamageLocation.PRCAR,
                SelromexDamageLocation.BDCARG,
                SelromexDamageLocation.BDCARD,
                SelromexDamageLocation.PRBAR,
                SelromexDamageLocation.CFR,
                SelromexDamageLocation.ABRARG,
                SelromexDamageLocation.ABRARD,
                SelromexDamageLocation.JUPAR,
                SelromexDamageLocation.PLIAR,
                SelromexDamageLocation.INSAR,
                SelromexDamageLocation.INSARG,
                SelromexDamageLocation.INSARD,
                SelromexDamageLocation.PHRARD,
                SelromexDamageLocation.PHRARG,
                SelromexDamageLocation.OPTARG,
                SelromexDamageLocation.OPTARD -> PhotoPosition.Angle.back

                // These locations map to the front angle, including side-coded entries such as
                // FPSG and FPSD.
                SelromexDamageLocation.PHRAVG,
                SelromexDamageLocation.PHRAVD,
                SelromexDamageLocation.OPTAVG,
                SelromexDamageLocation.OPTAVD,
                SelromexDamageLocation.PRCAV,
                SelromexDamageLocation.ABRAVD,
                SelromexDamageLocation.ABRAVG,
                SelromexDamageLocation.BDCAVG,
                SelromexDamageLocation.BDCAVD,
                SelromexDamageLocation.PRBAV,
                SelromexDamageLocation.CLR,
                SelromexDamageLocation.CLS,
                SelromexDamageLocation.CPT,
                SelromexDamageLocation.JUPAV,
                SelromexDamageLocation.PLIAV,
                SelromexDamageLocation.FPSG,
                SelromexDamageLocation.FPSAVG,
                SelromexDamageLocation.FPSD,
                SelromexDamageLocation.FPSAVD,
                SelromexDamageLocation.INS,
                SelromexDamageLocation.INSAV,
                SelromexDamageLocation.INSAVG,
                SelromexDamageLocation.INSAVD -> PhotoPosition.Angle.front

                // BDCG and BDCD map to the whole-side angles, not to the inspect variants that
                // BDCARG, BDCAVG and the others use.
                SelromexDamageLocation.BDCG -> PhotoPosition.Angle.sideDriver
                SelromexDamageLocation.BDCD -> PhotoPosition.Angle.sidePassenger
                // These two locations have no angle, so the method returns null for them, just as
                // it does for a missing location.
                SelromexDamageLocation.TOI,
                SelromexDamageLocation.OTHER -> null
            }

        // The metadata holds the angle's ordinal, which is its declaration position in
        // PhotoPosition.Angle, so reordering that enum changes the value for every location. For
        // example, an angle declared third gives SelromexImageMetadata(2).
        return angle?.let { SelromexImageMetadata(it.ordinal) }
    }
}
