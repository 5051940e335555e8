/*
 * Derives display values from a SelromexDamage's raw fields. The severity string becomes an enum.
 * The location string is resolved to a SelromexDamageLocation through DamageLocations.mapper, and
 * the side and both sort-order properties build on that result. A null location gives null from
 * each of those properties. The creation date is formatted by one formatter that all damages
 * share.
 */
package ai.selromex.tcheksdk.domain

import ai.selromex.tcheksdk.domain.SelromexDamageLocation.*
import app.damage.DamageLocations
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Returns the SelromexDamageSeverity directly
 */
val SelromexDamage.damageSeverity: SelromexDamageSeverity?
    get() = severity?.let { rawSeverity ->
        try {
            // enumValueOf is case-sensitive, so a non-null string that names no constant exactly
            // falls into the catch, and the elvis turns it into SEV0; only a null severity gives
            // null.
            enumValueOf<SelromexDamageSeverity>(rawSeverity)
        } catch (ex: IllegalArgumentException) {
            null
        } ?: SelromexDamageSeverity.SEV0
    }

/**
 * Returns the SelromexDamageLocation directly for dev friendly
 */
val SelromexDamage.locationEnum: SelromexDamageLocation?
    get() = location?.let { DamageLocations.mapper.toLocation(it) }

val SelromexDamage.locationSide: SelromexDamageLocationSide?
    get() {
        val selromexDamageLocation = location?.let {
            DamageLocations.mapper.toLocation(it)
        }
        // A null subject, from a null location or from the mapper, falls through to the else
        // branch and gives null.
        return when (selromexDamageLocation) {
            CSTAVG, CSTARG, PRTARG, PGNARG, ROUARG, AILARG, TRP, PRTAVG, PGNAVG, RTRG, RTRAVG, GLCG, GLCAVG, COQG, COQAVG, JNTAVG, JNTARG, VTRARG, VTRAVG, AILAVG, ROUAVG, BDCG -> SelromexDamageLocationSide.LEFT
            PHRARG, CFR, PHRARD, PLIAR, INSAR, INSARG, INSARD, ABRARG, ABRARD, JUPAR, BDCARG, BDCARD, OPTARG, OPTARD -> SelromexDamageLocationSide.BACK
            CSTARD, AILARD, ROUARD, PRTARD, PGNARD, VTRARD, PRTAVD, PGNAVD, VTRAVD, CSTAVD, RTRAVD, RTRD, GLCAVD, GLCD, COQD, COQAVD, JNTAVD, JNTARD, AILAVD, ROUAVD, BDCD -> SelromexDamageLocationSide.RIGHT
            // Avant de la voiture
            ABRAVG, ABRAVD, CLR, CLS, OPTAVG, OPTAVD, PHRAVG, PHRAVD, JUPAV, PLIAV, INS, INSAV, INSAVG, INSAVD, BDCAVG, BDCAVD, FPSG, FPSD, FPSAVG, FPSAVD -> SelromexDamageLocationSide.FRONT
            PRBAV, PRBAR, CPT, TOI -> SelromexDamageLocationSide.TOP
            OTHER -> SelromexDamageLocationSide.OTHER
            PRCAV -> {
                // svgLocationArray wins; svgLocation is used only when the array is null, and with
                // neither the list is empty and the side is FRONT. The 0 test runs before the 4
                // test, so [4, 0] gives RIGHT.
                val svgLocations = svgLocationArray ?: svgLocation?.let { listOf(it) } ?: emptyList()
                when {
                  svgLocations.contains(0) -> SelromexDamageLocationSide.RIGHT
                  svgLocations.contains(4) -> SelromexDamageLocationSide.LEFT
                    else -> SelromexDamageLocationSide.FRONT
                }
            }
            // Mirrors PRCAV with the 0 and 4 results swapped: [0] gives LEFT, [4] gives RIGHT, []
            // gives BACK.
            PRCAR -> {
                val svgLocations = svgLocationArray ?: svgLocation?.let { listOf(it) } ?: emptyList()
                when {
                    svgLocations.contains(0) -> SelromexDamageLocationSide.LEFT
                    svgLocations.contains(4) -> SelromexDamageLocationSide.RIGHT
                    else -> SelromexDamageLocationSide.BACK
                }
            }
            else -> null
        }
    }

val SelromexDamage.locationSortAntiClockWise: SelromexDamageLocationSortAntiClockwise?
    get() = location?.let { DamageLocations.mapper.toLocation(it) }
        ?.let { SelromexDamageLocationSortAntiClockwise.fromSelromexDamageLocation(it) }

val SelromexDamage.locationSortClockWise: SelromexDamageLocationSortClockwise?
    get() = location?.let { DamageLocations.mapper.toLocation(it) }
        ?.let { SelromexDamageLocationSortClockwise.fromSelromexDamageLocation(it) }

/**
 * The formatter is created on first use, so the default locale at that moment stays in effect for
 * every later call.
 */
private val simpleDateFormat by lazy { SimpleDateFormat("d MMM yy HH:mm", Locale.getDefault()) }

/**
 * Date of the damage with the application format specified: "d MMM yy HH:mm"
 */
fun SelromexDamage.createdAtFormatted(): String = simpleDateFormat.format(createdAt)
