/*
 * Checks how a damage's raw severity is parsed and which severities two locations allow.
 */
package ai.selromex.tcheksdk.domain

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class SelromexDamageSeverityTest {

    /**
     * Builds a minimal damage around one roi and one image, varying only the raw severity string.
     */
    private fun severity(raw: String?): SelromexDamageSeverity? {
        val image = SelromexImage("i", "s", Date(), "", "", null, SelromexImageType.DamageManual, null, null, null, true)
        val roi = SelromexRoi("r", null, null, 0.5f, 0.5f, image = image)
        return SelromexDamage("d", Date(), "dent", raw, false, "CFR", null, null, false, listOf(roi), roi, false, null).damageSeverity
    }

    @Test
    fun severityIsParsedWithFallbacksAndGlassHasThreeLevels() {
        // A known name parses, an unknown one such as sev9 falls back to SEV0, and null stays
        // null.
        assertEquals(listOf(SelromexDamageSeverity.SEV3, SelromexDamageSeverity.SEV0, null), listOf(severity("SEV3"), severity("sev9"), severity(null)))
        // PRTAVG allows every severity, in declaration order.
        assertEquals(SelromexDamageSeverity.values().toList(), SelromexDamageLocation.PRTAVG.filterSeverity())
        assertEquals(listOf(SelromexDamageSeverity.SEV0, SelromexDamageSeverity.SEV4, SelromexDamageSeverity.SEV5), SelromexDamageLocation.OPTAVG.filterSeverity())
    }
}
