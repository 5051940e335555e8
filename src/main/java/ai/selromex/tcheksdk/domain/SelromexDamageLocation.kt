/*
 * Enumerates the damage location codes, with each location's allowed severities and its name
 * resource. The constant names double as keys: getNameResId looks up the lowercased name, and the
 * sort enums match constants by name. Renaming a constant therefore affects both lookups.
 */
package ai.selromex.tcheksdk.domain

import android.content.Context
import app.settings.getStringResourceId

enum class SelromexDamageLocation {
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
    TOI,
    OTHER;

    // Resolves the string resource named after the lowercase location code
    fun getNameResId(context: Context): Int = context.getStringResourceId(name.lowercase())

    /**
     * The first group returns every SelromexDamageSeverity in declaration order; the second
     * returns only SEV0, SEV4 and SEV5. This when is an expression with no else, so the compiler
     * requires every constant to appear in a branch, and a new constant must be added to one of
     * them.
     */
    fun filterSeverity(): List<SelromexDamageSeverity> {
        return when (this) {
            CPT, PRCAV,PRCAR, JNTAVD, JNTARD, JNTAVG, JNTARG, JUPAV, JUPAR, CLR, CLS, ROUAVG, ROUAVD, ROUARG, ROUARD, AILAVG, AILAVD, AILARG, AILARD, TRP, PRTAVG, PRTAVD, PRTARG, PRTARD, PGNAVG, PGNAVD, PGNARG, PGNARD, COQG, COQD, COQAVG, COQAVD, CFR, PLIAV, PLIAR, TOI, BDCG, BDCD, BDCAVG, BDCAVD, BDCARG, BDCARD, INS, INSAV, INSAR, INSAVG, INSAVD, INSARG, INSARD, OTHER-> SelromexDamageSeverity.values().toList()
            RTRAVG,RTRAVD, RTRG,RTRD, GLCG,GLCD, GLCAVG,GLCAVD,FPSG, FPSD, FPSAVG, FPSAVD, OPTAVG, OPTAVD, PRBAV, PRBAR, ABRAVG, ABRAVD, ABRARG, ABRARD, OPTARG, OPTARD, PHRAVG, PHRAVD, PHRARG, PHRARD, CSTAVG, CSTAVD,CSTARG, CSTARD, VTRAVD,VTRARG,VTRARD,VTRAVG,-> listOf(SelromexDamageSeverity.SEV0, SelromexDamageSeverity.SEV4, SelromexDamageSeverity.SEV5)

        }
    }
}
