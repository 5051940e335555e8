/*
 * Checks DamageLocations.mapper and the location helpers with no backend involved. damage() builds
 * a damage that varies only in location name, part number or part list, and severity, so each
 * assertion isolates those inputs. The first test maps codes to SelromexDamageLocation, to a side
 * and to the photo angle an extra-damage photo is filed under. The second maps a damage to its
 * location keys, whose form depends on the comparison flag of the global API token.
 */
package app.damage

import ai.selromex.tcheksdk.domain.PhotoPosition.Angle
import ai.selromex.tcheksdk.domain.SelromexApiToken
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamageLocation
import ai.selromex.tcheksdk.domain.SelromexDamageLocationSide
import ai.selromex.tcheksdk.domain.SelromexImage
import ai.selromex.tcheksdk.domain.SelromexImageType
import ai.selromex.tcheksdk.domain.SelromexRoi
import ai.selromex.tcheksdk.domain.locationSide
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraDamageModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DamageLocationsTest {

    /**
     * svgLocation carries one part and svgLocationArray several. Every other field is fixed, so
     * results depend on location and parts alone.
     */
    private fun damage(location: String?, svgLocation: Int? = null, svgLocationArray: List<Int>? = null, severity: String? = null): SelromexDamage {
        // A manual damage photo with one region at its centre (0.5, 0.5), used as both the region
        // list and the main region.
        val image = SelromexImage("i", "s", Date(), "", "", null, SelromexImageType.DamageManual, null, null, null, true)
        val roi = SelromexRoi("r", null, null, 0.5f, 0.5f, image = image)
        return SelromexDamage("d", Date(), "dent", severity, false, location, svgLocation, svgLocationArray, false, listOf(roi), roi, false, null)
    }

    /**
     * An OTHER location yields a null angle, so such a photo is filed under no angle. Angles are
     * compared as enum ordinals because the metadata holds the ordinal.
     */
    @Test
    fun codesMapToTheirLocationSideAndPhotoAngle() {
        // the backend's finer codes fold into the SDK's locations; unknown names give none
        assertEquals(SelromexDamageLocation.TRP, DamageLocations.mapper.toLocation("TRPARD"))
        // Matching is case-sensitive: the lower-case spelling of a known code finds nothing.
        assertEquals(null, DamageLocations.mapper.toLocation("prtavg"))
        // An unknown name gives a null side rather than an error.
        assertEquals(
            listOf(SelromexDamageLocationSide.LEFT, SelromexDamageLocationSide.BACK, SelromexDamageLocationSide.TOP, null),
            listOf("PRTAVG", "OPTARD", "CPT", "NOPE").map { damage(it).locationSide }
        )
        // the bumper's side is told by its part: 0 and 4 are the corners
        assertEquals(
            listOf(SelromexDamageLocationSide.RIGHT, SelromexDamageLocationSide.LEFT, SelromexDamageLocationSide.FRONT, SelromexDamageLocationSide.LEFT),
            listOf(damage("PRCAV", svgLocationArray = listOf(0)), damage("PRCAV", 4), damage("PRCAV", 2), damage("PRCAR", svgLocationArray = listOf(0, 4))).map { it.locationSide }
        )
        // the extra photo of a damage is filed under the angle that shows its location
        assertEquals(
            listOf(Angle.sideDriverFrontInspect.ordinal, Angle.back.ordinal, Angle.sidePassenger.ordinal, null),
            listOf(SelromexDamageLocation.PRTAVG, SelromexDamageLocation.PHRARG, SelromexDamageLocation.BDCD, SelromexDamageLocation.OTHER)
                .map { ExtraDamageModel(damageLocation = it).getImageMetadata()?.angle }
        )
    }

    /**
     * The API token is global SDK state, so it is set just before the expectations that depend on
     * it.
     */
    @Test
    fun locationKeysNameThePartsOfTheDamageUnlessComparing() {
        // The third flag false means no comparison: keys join the location and the part.
        SelromexSdk.shared.apiToken = SelromexApiToken("t", true, false, true, null)
        // One key per part, in the order given.
        assertEquals(listOf("CFR0", "CFR2"), DamageLocations.mapper.locationKeys(damage("CFR", svgLocationArray = listOf(0, 2))))
        // A single part makes a single key. A part of -1 (no part) instead gives every part of the
        // location, five for CPT.
        assertEquals(listOf("PRTAVG1"), DamageLocations.mapper.locationKeys(damage("PRTAVG", svgLocation = 1)))
        // no part given: every part of the location
        assertEquals(5, DamageLocations.mapper.locationKeys(damage("CPT", svgLocation = -1)).size)
        // An unknown location without parts keys by its bare name.
        assertEquals(listOf("NOPE"), DamageLocations.mapper.locationKeys(damage("NOPE")))
        // comparing with the previous scan marks whole locations
        SelromexSdk.shared.apiToken = SelromexApiToken("t", true, true, true, null)
        // With comparison on, each part gives the bare location and duplicates are kept: two
        // parts, two "CFR".
        assertEquals(listOf("CFR", "CFR"), DamageLocations.mapper.locationKeys(damage("CFR", svgLocationArray = listOf(0, 2))))
    }
}
