/*
 * Ranks damage locations anti-clockwise, and a SelromexDamageLocation reaches this ranking by
 * name. Positions 0 to 20 match SelromexDamageLocation. At position 21, though, this enum has
 * BDCAVD where SelromexDamageLocation has BDCAVG, so the ordinals of the two enums cannot stand in
 * for each other.
 */
package ai.selromex.tcheksdk.domain

/**
 * Sort order comes from this declaration order, not from SelromexDamageLocation. A location missing
 * here converts to null.
 */
enum class SelromexDamageLocationSortAntiClockwise : SelromexDamageLocationSort {
  JUPAV,
  PRCAV,
  OPTAVG,
  OPTAVD,
  PHRAVG,
  PHRAVD,
  FPSG,
  FPSD,
  FPSAVG,
  FPSAVD,
  ABRAVG,
  ABRAVD,
  CLR,
  CLS,
  INS,
  INSAV,
  INSAVG,
  INSAVD,
  PLIAV,
  CPT,
  PRBAV,
  BDCAVD,
  AILAVD,
  ROUAVD,
  JNTAVD,
  CSTAVD,
  RTRD,
  RTRAVD,
  GLCD,
  GLCAVD,
  COQD,
  COQAVD,
  VTRAVD,
  PRTAVD,
  PGNAVD,
  VTRARD,
  PRTARD,
  PGNARD,
  CSTARD,
  AILARD,
  ROUARD,
  JNTARD,
  BDCD,
  BDCARD,
  JUPAR,
  PRCAR,
  OPTARG,
  OPTARD,
  PHRARD,
  PHRARG,
  ABRARG,
  ABRARD,
  PLIAR,
  CFR,
  INSAR,
  INSARG,
  INSARD,
  PRBAR,
  AILARG,
  BDCARG,
  ROUARG,
  JNTARG,
  TRP,
  VTRARG,
  CSTARG,
  PRTARG,
  PGNARG,
  VTRAVG,
  PRTAVG,
  PGNAVG,
  CSTAVG,
  RTRG,
  RTRAVG,
  GLCG,
  GLCAVG,
  COQG,
  COQAVG,
  AILAVG,
  ROUAVG,
  JNTAVG,
  BDCAVG,
  BDCG,
  TOI,
  OTHER;

  override val sort: Int
    get() = ordinal

  companion object {
    /**
     * Scans values(), which is a fresh array on each call, and compares names exactly; for
     * example, PRCAR returns the constant with sort 45.
     */
    fun fromSelromexDamageLocation(selromexDamageLocation: SelromexDamageLocation): SelromexDamageLocationSortAntiClockwise? {
      return values().find {
        it.name == selromexDamageLocation.name
      }
    }
  }
}
