/*
 * Gives each damage location a sort position equal to its declaration order, so the order of the
 * constants is the sort order. A location is mapped to its constant by matching names.
 */
package ai.selromex.tcheksdk.domain

enum class SelromexDamageLocationSortClockwise : SelromexDamageLocationSort {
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

    BDCAVG,

    AILAVG,

    ROUAVG,

    JNTAVG,

    CSTAVG,
    RTRG,
    RTRAVG,
    GLCG,
    GLCAVG,
    COQG,
    COQAVG,
    VTRAVG,
    PRTAVG,
    PGNAVG,
    VTRARG,
    CSTARG,
    PRTARG,

    PGNARG,
    ROUARG,
    JNTARG,
    AILARG,

    TRP,

    BDCARG,
    BDCG,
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
    BDCARD,
    AILARD,
    ROUARD,
    JNTARD,
    CSTARD,
    VTRARD,
    PRTARD,
    PGNARD,
    VTRAVD,
    PRTAVD,
    PGNAVD,
    CSTAVD,
    RTRD,
    RTRAVD,
    GLCD,
    GLCAVD,
    COQD,
    COQAVD,
    AILAVD,
    ROUAVD,
    JNTAVD,
    BDCAVD,
    BDCD,

    /**
     * OTHER is declared last, so it gets the highest sort value.
     */
    TOI,
    OTHER;

    /**
     * Because sort is the ordinal, adding, removing or moving a constant shifts every later value.
     * For example, JUPAV is 0 and PRCAV is 1.
     */
    override val sort: Int
        get() = this.ordinal

    companion object {
        fun fromSelromexDamageLocation(selromexDamageLocation: SelromexDamageLocation): SelromexDamageLocationSortClockwise? {
            // Scans linearly for an exact name match and returns null when no constant here has
            // that location's name.
            return values().firstOrNull { it.name == selromexDamageLocation.name }
        }

    }


}
