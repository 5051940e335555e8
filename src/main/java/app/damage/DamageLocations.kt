/*
 * Translates damage location strings into SDK damage locations and into the text keys that
 * identify where a damage sits. A string is first matched against the LocationCode constant names.
 * findCompat's table then gives the SDK location and the SVG location indices that code may cover.
 * toLocation stops at the SDK location, while locationKeys joins the location name with SVG
 * indices taken from the damage or from that table, and drops the indices when the SDK token
 * allows comparison. The only outside state read is the SDK singleton's API token.
 */
package app.damage

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamageLocation
import ai.selromex.tcheksdk.sdk.SelromexSdk

/**
 * Groups the code enum, the lookup table and one shared mapper; as a Kotlin object it is created
 * once, on first access.
 */
object DamageLocations {

    /**
     * Pairs an SDK location with the SVG location indices a code may cover. locationKeys appends
     * these indices to the location name only when the damage carries neither an SVG array nor a
     * usable svgLocation. An empty list then yields one key with no index.
     */
    data class LocationCompat(
        val location: SelromexDamageLocation,
        val availableSvgLocations: List<Int>,
    )

    // Maps location codes to SDK damage locations and their available SVG locations.
    class LocationMapper() {

        /**
         * The when is exhaustive over LocationCode, so a new enum constant will not compile until
         * it is mapped here. A null result means the code has no SDK location: locationKeys then
         * returns the raw string and toLocation returns null.
         */
        fun findCompat(code: LocationCode): LocationCompat? {
            // Several codes collapse onto one SDK location and differ only in their index list, so
            // the mapping cannot be reversed: CFRARG and CFRAVD both give CFR, with [0, 1] and [0,
            // 1, 2].
            return when (code) {
                // A null entry makes locationKeys return the input string unchanged, so a damage
                // at AAA gets the single key "AAA", and toLocation("AAA") returns null.
                LocationCode.AAA -> null
                LocationCode.ABRARD -> LocationCompat(SelromexDamageLocation.ABRARD, listOf())
                LocationCode.ABRARG -> LocationCompat(SelromexDamageLocation.ABRARG, listOf())
                LocationCode.ABRAVD -> LocationCompat(SelromexDamageLocation.ABRAVD, listOf())
                LocationCode.ABRAVG -> LocationCompat(SelromexDamageLocation.ABRAVG, listOf())
                LocationCode.AIL -> null
                LocationCode.AILARD -> LocationCompat(SelromexDamageLocation.AILARD, listOf(0, 1))
                LocationCode.AILARG -> LocationCompat(SelromexDamageLocation.AILARG, listOf(0, 1))
                LocationCode.AILAVD -> LocationCompat(SelromexDamageLocation.AILAVD, listOf())
                LocationCode.AILAVG -> LocationCompat(SelromexDamageLocation.AILAVG, listOf())
                LocationCode.BDC -> null
                LocationCode.BDCARD -> LocationCompat(SelromexDamageLocation.BDCARD, listOf())
                LocationCode.BDCARG -> LocationCompat(SelromexDamageLocation.BDCARG, listOf())
                LocationCode.BDCAVD -> LocationCompat(SelromexDamageLocation.BDCAVD, listOf())
                LocationCode.BDCAVG -> LocationCompat(SelromexDamageLocation.BDCAVG, listOf())
                LocationCode.BDCD -> LocationCompat(SelromexDamageLocation.BDCD, listOf(0, 1))
                LocationCode.BDCG -> LocationCompat(SelromexDamageLocation.BDCG, listOf(0, 1))
                // Like every other null entry, this run leaves its codes without an SDK location;
                // giving one a value here changes both toLocation and the keys produced for such
                // damages.
                LocationCode.BDPARD -> null
                LocationCode.BDPARG -> null
                LocationCode.BDPAVD -> null
                LocationCode.BDPAVG -> null
                LocationCode.BGFARD -> null
                LocationCode.BGFARG -> null
                LocationCode.BGFAVD -> null
                LocationCode.BGFAVG -> null
                // The plain CFR code lists indices 0 to 2 and each suffixed code lists a subset,
                // so a CFRARD damage with no SVG data of its own yields keys CFR1 and CFR2.
                LocationCode.CFR -> LocationCompat(SelromexDamageLocation.CFR, listOf(0, 1, 2))
                LocationCode.CFRARD -> LocationCompat(SelromexDamageLocation.CFR, listOf(1, 2))
                LocationCode.CFRARG -> LocationCompat(SelromexDamageLocation.CFR, listOf(0, 1))
                LocationCode.CFRAVD -> LocationCompat(SelromexDamageLocation.CFR, listOf(0, 1, 2))
                LocationCode.CFRAVG -> LocationCompat(SelromexDamageLocation.CFR, listOf(0, 1, 2))
                LocationCode.CLR -> LocationCompat(SelromexDamageLocation.CLR, listOf())
                LocationCode.CLRARG -> LocationCompat(SelromexDamageLocation.CLR, listOf())
                LocationCode.CLRAVD -> LocationCompat(SelromexDamageLocation.CLR, listOf())
                LocationCode.CLRAVG -> LocationCompat(SelromexDamageLocation.CLR, listOf())
                LocationCode.CLS -> null
                LocationCode.CLSARD -> null
                LocationCode.CLSARG -> null
                LocationCode.CLSAVD -> null
                LocationCode.CLSAVG -> null
                LocationCode.COQD -> null
                LocationCode.COQG -> null
                // The CPT sub-lists overlap: CPTAVD [0, 1, 3] and CPTAVG [1, 2, 4] share index 1,
                // so both codes produce the key CPT1.
                LocationCode.CPT -> LocationCompat(SelromexDamageLocation.CPT, listOf(0, 1, 2, 3, 4))
                LocationCode.CPTARD -> LocationCompat(SelromexDamageLocation.CPT, listOf(0, 1, 2, 3, 4))
                LocationCode.CPTARG -> LocationCompat(SelromexDamageLocation.CPT, listOf(0, 1, 2, 3, 4))
                LocationCode.CPTAVD -> LocationCompat(SelromexDamageLocation.CPT, listOf(0, 1, 3))
                LocationCode.CPTAVG -> LocationCompat(SelromexDamageLocation.CPT, listOf(1, 2, 4))
                LocationCode.CSTARD -> LocationCompat(SelromexDamageLocation.CSTARD, listOf())
                LocationCode.CSTARG -> LocationCompat(SelromexDamageLocation.CSTARG, listOf())
                LocationCode.CSTAVD -> null
                LocationCode.CSTAVG -> null
                LocationCode.CTRARD -> null
                LocationCode.CTRARG -> null
                LocationCode.CTRAVD -> null
                LocationCode.CTRAVG -> null
                LocationCode.FPSARD -> null
                LocationCode.FPSARG -> null
                LocationCode.FPSAVD -> null
                LocationCode.FPSAVG -> null
                LocationCode.GLCD -> null
                LocationCode.GLCG -> null
                LocationCode.GRL -> null
                LocationCode.INS -> LocationCompat(SelromexDamageLocation.INS, listOf())
                LocationCode.INSAR -> LocationCompat(SelromexDamageLocation.INSAR, listOf())
                LocationCode.INSARD -> LocationCompat(SelromexDamageLocation.INSARD, listOf())
                LocationCode.INSARG -> LocationCompat(SelromexDamageLocation.INSARG, listOf())
                LocationCode.INSAV -> LocationCompat(SelromexDamageLocation.INSAV, listOf())
                LocationCode.INSAVD -> LocationCompat(SelromexDamageLocation.INSAVD, listOf())
                LocationCode.INSAVG -> LocationCompat(SelromexDamageLocation.INSAVG, listOf())
                LocationCode.JNTARD -> null
                LocationCode.JNTARG -> null
                LocationCode.JNTAVD -> null
                LocationCode.JNTAVG -> null
                LocationCode.JUPAR -> null
                LocationCode.JUPARD -> null
                LocationCode.JUPARG -> null
                LocationCode.JUPAV -> null
                LocationCode.JUPAVD -> null
                LocationCode.JUPAVG -> null
                LocationCode.MNPARD -> null
                LocationCode.MNPARG -> null
                LocationCode.MNPAVD -> null
                LocationCode.MNPAVG -> null
                LocationCode.MNTD -> null
                LocationCode.MNTG -> null
                LocationCode.OPTARD -> LocationCompat(SelromexDamageLocation.OPTARD, listOf())
                LocationCode.OPTARG -> LocationCompat(SelromexDamageLocation.OPTARG, listOf())
                LocationCode.OPTAVD -> LocationCompat(SelromexDamageLocation.OPTAVD, listOf())
                LocationCode.OPTAVG -> LocationCompat(SelromexDamageLocation.OPTAVG, listOf())
                LocationCode.PBRARD -> null
                LocationCode.PBRARG -> null
                LocationCode.PBRAVD -> null
                LocationCode.PBRAVG -> null
                LocationCode.PGN -> null
                LocationCode.PGNARD -> LocationCompat(SelromexDamageLocation.PGNARD, listOf())
                LocationCode.PGNARG -> LocationCompat(SelromexDamageLocation.PGNARG, listOf())
                LocationCode.PGNAVD -> LocationCompat(SelromexDamageLocation.PGNAVD, listOf())
                LocationCode.PGNAVG -> LocationCompat(SelromexDamageLocation.PGNAVG, listOf())
                LocationCode.PHR -> null
                LocationCode.PHRAR -> null
                LocationCode.PHRARD -> LocationCompat(SelromexDamageLocation.PHRARD, listOf())
                LocationCode.PHRARG -> LocationCompat(SelromexDamageLocation.PHRARG, listOf())
                LocationCode.PHRAV -> null
                LocationCode.PHRAVD -> LocationCompat(SelromexDamageLocation.PHRAVD, listOf())
                LocationCode.PHRAVG -> LocationCompat(SelromexDamageLocation.PHRAVG, listOf())
                LocationCode.PHRD -> null
                LocationCode.PLI -> null
                LocationCode.PLIAR -> null
                LocationCode.PLIARD -> null
                LocationCode.PLIARG -> null
                LocationCode.PLIAV -> null
                LocationCode.PLIAVD -> null
                LocationCode.PLIAVG -> null
                LocationCode.PNEARD -> null
                LocationCode.PNEARG -> null
                LocationCode.PNEAVD -> null
                LocationCode.PNEAVG -> null
                // PRB takes PRBAV, so toLocation("PRB") equals toLocation("PRBAV"), while PRBARD
                // and PRBARG fold into PRBAR and PRBAVD and PRBAVG into PRBAV.
                LocationCode.PRB -> LocationCompat(SelromexDamageLocation.PRBAV, listOf())
                LocationCode.PRBAR -> LocationCompat(SelromexDamageLocation.PRBAR, listOf())
                LocationCode.PRBARD -> LocationCompat(SelromexDamageLocation.PRBAR, listOf())
                LocationCode.PRBARG -> LocationCompat(SelromexDamageLocation.PRBAR, listOf())
                LocationCode.PRBAV -> LocationCompat(SelromexDamageLocation.PRBAV, listOf())
                LocationCode.PRBAVD -> LocationCompat(SelromexDamageLocation.PRBAV, listOf())
                LocationCode.PRBAVG -> LocationCompat(SelromexDamageLocation.PRBAV, listOf())
                // PRC, PRCAR and PRCAV cover all five indices, while the other codes pick either
                // 0–1 or 3–4. Index 2 is therefore reached from the table only through those three
                // codes.
                LocationCode.PRC -> LocationCompat(SelromexDamageLocation.PRCAV, listOf(0, 1, 2, 3, 4))
                LocationCode.PRCAR -> LocationCompat(SelromexDamageLocation.PRCAR, listOf(0, 1, 2, 3, 4))
                LocationCode.PRCARD -> LocationCompat(SelromexDamageLocation.PRCAR, listOf(3, 4))
                LocationCode.PRCARG -> LocationCompat(SelromexDamageLocation.PRCAR, listOf(0, 1))
                LocationCode.PRCAV -> LocationCompat(SelromexDamageLocation.PRCAV, listOf(0, 1, 2, 3, 4))
                LocationCode.PRCAVD -> LocationCompat(SelromexDamageLocation.PRCAV, listOf(0, 1))
                LocationCode.PRCAVG -> LocationCompat(SelromexDamageLocation.PRCAV, listOf(3, 4))
                LocationCode.PRT -> null
                LocationCode.PRTARD -> LocationCompat(SelromexDamageLocation.PRTARD, listOf(0, 1, 2, 3))
                LocationCode.PRTARG -> LocationCompat(SelromexDamageLocation.PRTARG, listOf(0, 1, 2, 3))
                LocationCode.PRTAVD -> LocationCompat(SelromexDamageLocation.PRTAVD, listOf(0, 1, 2, 3))
                LocationCode.PRTAVG -> LocationCompat(SelromexDamageLocation.PRTAVG, listOf(0, 1, 2, 3))
                LocationCode.PVN -> null
                LocationCode.ROU -> null
                LocationCode.ROUARD -> LocationCompat(SelromexDamageLocation.ROUARD, listOf())
                LocationCode.ROUARG -> LocationCompat(SelromexDamageLocation.ROUARG, listOf())
                LocationCode.ROUAVD -> LocationCompat(SelromexDamageLocation.ROUAVD, listOf())
                LocationCode.ROUAVG -> LocationCompat(SelromexDamageLocation.ROUAVG, listOf())
                LocationCode.RPTD -> null
                LocationCode.RPTG -> null
                LocationCode.RTR -> null
                LocationCode.RTRARD -> LocationCompat(SelromexDamageLocation.RTRAVD, listOf())
                LocationCode.RTRARG -> LocationCompat(SelromexDamageLocation.RTRAVG, listOf())
                LocationCode.RTRAVD -> LocationCompat(SelromexDamageLocation.RTRAVD, listOf())
                LocationCode.RTRAVG -> LocationCompat(SelromexDamageLocation.RTRAVG, listOf())
                LocationCode.RTRD -> LocationCompat(SelromexDamageLocation.RTRD, listOf())
                LocationCode.RTRG -> LocationCompat(SelromexDamageLocation.RTRG, listOf())
                // TOI spans nine indices and each of the four suffixed codes takes four of them.
                // All four lists contain index 4, so every TOI code without SVG data from the
                // damage produces the key TOI4.
                LocationCode.TOI -> LocationCompat(SelromexDamageLocation.TOI, listOf(0, 1, 2, 3, 4, 5, 6, 7, 8))
                LocationCode.TOIARD -> LocationCompat(SelromexDamageLocation.TOI, listOf(4, 5, 7, 8))
                LocationCode.TOIARG -> LocationCompat(SelromexDamageLocation.TOI, listOf(3, 4, 6, 7))
                LocationCode.TOIAVD -> LocationCompat(SelromexDamageLocation.TOI, listOf(1, 2, 4, 5))
                LocationCode.TOIAVG -> LocationCompat(SelromexDamageLocation.TOI, listOf(0, 1, 3, 4))
                LocationCode.TRP -> LocationCompat(SelromexDamageLocation.TRP, listOf())
                LocationCode.TRPARD -> LocationCompat(SelromexDamageLocation.TRP, listOf())
                LocationCode.TRPARG -> LocationCompat(SelromexDamageLocation.TRP, listOf())
                LocationCode.TRPAVD -> LocationCompat(SelromexDamageLocation.TRP, listOf())
                LocationCode.TRPAVG -> LocationCompat(SelromexDamageLocation.TRP, listOf())
                LocationCode.VTRARD -> LocationCompat(SelromexDamageLocation.VTRARD, listOf())
                LocationCode.VTRARG -> LocationCompat(SelromexDamageLocation.VTRARG, listOf())
                LocationCode.VTRAVD -> LocationCompat(SelromexDamageLocation.VTRAVD, listOf())
                LocationCode.VTRAVG -> LocationCompat(SelromexDamageLocation.VTRAVG, listOf())
                LocationCode.OTHER -> LocationCompat(SelromexDamageLocation.OTHER, listOf())
            }
        }

        /**
         * Takes a string representing a damage location and returns the corresponding [SelromexDamageLocation].
         * Returns null if the name is no known location code or the code has no matching location.
         */
        fun toLocation(locationName: String): SelromexDamageLocation? {
            // valueOf throws IllegalArgumentException for a name that matches no constant exactly,
            // including a lowercase one, and runCatching turns that into null. So "CFRARD" gives
            // CFR, while "cfr" and "AIL" both give null.
            return locationName
                .runCatching { LocationCode.valueOf(locationName) }
                .getOrNull()
                ?.let(::findCompat)
                ?.location
        }


        /**
         * This is a getter, so the SDK token is read on each access and a token change takes
         * effect on the next locationKeys call. It is false when apiToken is null.
         */
        val isCompareEnabled: Boolean get() = SelromexSdk.shared.apiToken?.canCompare ?: false

        // Builds the location keys of a damage; the SVG location index is appended unless compare mode is on.
        fun locationKeys(damage: SelromexDamage): List<String> {
            // When damage.location is null, the method returns at once, before any lookup, with a
            // one-element list holding that value's toString, which Kotlin renders as "null".
            val locationString = damage.location ?: return listOf(damage.location.toString())
            val code = locationString
                .runCatching { LocationCode.valueOf(locationString) }
                .getOrNull()
            // An unknown name, such as a lowercase one, comes back as the only key, with no SVG
            // index appended.
            if (code == null) return listOf(locationString)

            // A code mapped to null also returns the raw string, so "AIL" gives ["AIL"] whatever
            // the damage's SVG fields hold.
            val compat = findCompat(code) ?: return listOf(locationString)

            // Keys start with the SDK location's enum name, not the input code, so CFRARD and
            // CFRARG damages both produce keys beginning with CFR.
            val suffix = compat.location.name
            val svgLocationArray = damage.svgLocationArray
            // svgLocationArray takes precedence over svgLocation and over the table. An empty
            // array returns an empty list rather than falling back to the bare name.
            if (svgLocationArray != null) {
                if (isCompareEnabled) {
                    // With compare on, each element becomes the bare name and duplicates are kept,
                    // so [3, 5] on a TOI damage gives ["TOI", "TOI"]. The result always has as
                    // many entries as the array.
                    return svgLocationArray.map { errorSeverity ->
                        suffix
                    }
                } else {
                    // Each element is appended by string concatenation, so [3, 5] on a TOI damage
                    // gives ["TOI3", "TOI5"]. The values are not checked against
                    // availableSvgLocations.
                    return svgLocationArray.map { errorSeverity ->
                        suffix + errorSeverity
                    }
                }
            }

            val explicitSvgLocation = damage.svgLocation
            // -1 counts as no explicit location, like null, and falls through to the table's
            // indices. Any other value is used even when it is absent from availableSvgLocations,
            // so svgLocation 7 on a CFR damage gives ["CFR7"].
            if ((explicitSvgLocation != null) && (explicitSvgLocation != -1)) {
                return if (isCompareEnabled) {
                    listOf(suffix)
                } else {
                    listOf(suffix + explicitSvgLocation)
                }
            } else {
                // Without SVG data from the damage, the table's indices are used: TOIARD gives
                // TOI4, TOI5, TOI7 and TOI8 with compare off, and four copies of TOI with compare
                // on.
                if (compat.availableSvgLocations.isNotEmpty()) {
                    return if (isCompareEnabled) {
                        compat.availableSvgLocations.map { chosenSvgLocation ->
                            suffix
                        }
                    } else {
                        compat.availableSvgLocations.map { chosenSvgLocation ->
                            suffix + chosenSvgLocation
                        }
                    }
                }
            }
            // Reached when the code's index list is empty, so ABRARD gives ["ABRARD"]; compare
            // mode makes no difference on this path.
            return listOf(suffix)
        }
    }


    /**
     * This is the single shared instance. LocationMapper has no fields, so sharing it shares
     * nothing but the SDK token read by isCompareEnabled.
     */
    val mapper: LocationMapper = LocationMapper()

    /**
     * Both lookups call valueOf with the damage's string, so the constant names are exactly the
     * accepted location strings. Renaming a constant stops its old string from matching and sends
     * that string down the raw-string path.
     */
    enum class LocationCode {
        AAA,
        ABRARD,
        ABRARG,
        ABRAVD,
        ABRAVG,
        AIL,
        AILARD,
        AILARG,
        AILAVD,
        AILAVG,
        BDC,
        BDCARD,
        BDCARG,
        BDCAVD,
        BDCAVG,
        BDCD,
        BDCG,
        BDPARD,
        BDPARG,
        BDPAVD,
        BDPAVG,
        BGFARD,
        BGFARG,
        BGFAVD,
        BGFAVG,
        CFR,
        CFRARD,
        CFRARG,
        CFRAVD,
        CFRAVG,
        CLR,
        CLRARG,
        CLRAVD,
        CLRAVG,
        CLS,
        CLSARD,
        CLSARG,
        CLSAVD,
        CLSAVG,
        COQD,
        COQG,
        CPT,
        CPTARD,
        CPTARG,
        CPTAVD,
        CPTAVG,
        CSTARD,
        CSTARG,
        CSTAVD,
        CSTAVG,
        CTRARD,
        CTRARG,
        CTRAVD,
        CTRAVG,
        FPSARD,
        FPSARG,
        FPSAVD,
        FPSAVG,
        GLCD,
        GLCG,
        GRL,
        INS,
        INSAR,
        INSARD,
        INSARG,
        INSAV,
        INSAVD,
        INSAVG,
        JNTARD,
        JNTARG,
        JNTAVD,
        JNTAVG,
        JUPAR,
        JUPARD,
        JUPARG,
        JUPAV,
        JUPAVD,
        JUPAVG,
        MNPARD,
        MNPARG,
        MNPAVD,
        MNPAVG,
        MNTD,
        MNTG,
        OPTARD,
        OPTARG,
        OPTAVD,
        OPTAVG,
        PBRARD,
        PBRARG,
        PBRAVD,
        PBRAVG,
        PGN,
        PGNARD,
        PGNARG,
        PGNAVD,
        PGNAVG,
        PHR,
        PHRAR,
        PHRARD,
        PHRARG,
        PHRAV,
        PHRAVD,
        PHRAVG,
        PHRD,
        PLI,
        PLIAR,
        PLIARD,
        PLIARG,
        PLIAV,
        PLIAVD,
        PLIAVG,
        PNEARD,
        PNEARG,
        PNEAVD,
        PNEAVG,
        PRB,
        PRBAR,
        PRBARD,
        PRBARG,
        PRBAV,
        PRBAVD,
        PRBAVG,
        PRC,
        PRCAR,
        PRCARD,
        PRCARG,
        PRCAV,
        PRCAVD,
        PRCAVG,
        PRT,
        PRTARD,
        PRTARG,
        PRTAVD,
        PRTAVG,
        PVN,
        ROU,
        ROUARD,
        ROUARG,
        ROUAVD,
        ROUAVG,
        RPTD,
        RPTG,
        RTR,
        RTRARD,
        RTRARG,
        RTRAVD,
        RTRAVG,
        RTRD,
        RTRG,
        TOI,
        TOIARD,
        TOIARG,
        TOIAVD,
        TOIAVG,
        TRP,
        TRPARD,
        TRPARG,
        TRPAVD,
        TRPAVG,
        VTRARD,
        VTRARG,
        VTRAVD,
        VTRAVG,
        OTHER,
    }

}
