/*
 * Runs the SDK's scan calls end to end against the local Backend. A scan created through ScanApi
 * is found by SelromexSdk.loadAllSelromex and then deleted, and a damage added through RepairApi
 * is edited and deleted while the returned cost lines are checked. The helpers wrap each callback
 * call in await and make its failure callback throw, so the test fails with the error's name.
 * session must run first: it registers the account, configures the SDK, and only then takes
 * ScanApi from the SDK's Koin.
 */
package selromex.repository

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexImageType
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.domain.SelromexScanLite
import ai.selromex.tcheksdk.sdk.SelromexSdk
import app.selromex.api.RepairApi
import app.selromex.api.ScanApi
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.await
import testing.backend
import testing.configure
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ScanRepositoryTest {
    private lateinit var scans: ScanApi

    @Before
    fun session() {
        backend.account("scan-key")
        configure("scan-key")
        scans = SelromexSdk.shared.getKoin().get()
    }

    /**
     * Creates a scan with one 640×480 photo, named after the plate and of the first
     * SelromexImageType; the callback's scan id is the result.
     */
    private fun newScan(plate: String): String = await { done ->
        scans.uploadScan(Date(), listOf(ImageDataTmp(640, 480, 0, "$plate-front.jpg", SelromexImageType.values()[0], null, null, null)),
            "tester", plate, onFailure = { throw AssertionError(it.name) }, onSuccess = done)
    }

    private fun list(): List<SelromexScanLite> = await { done ->
        SelromexSdk.loadAllSelromex(null, null, null, 0, 0, { throw AssertionError(it.name) }, done)
    }

    private fun fetch(id: String): SelromexScan = await { done -> scans.fetchScan(id, { throw AssertionError(it.name) }, done) }

    @Test
    fun createdScanIsListedUntilDeleted() {
        val id = newScan("AB-123-CD")
        // first throws if the new scan is missing from the list, which fails the test.
        val listed = list().first { it.id == id }
        assertEquals("AB-123-CD", listed.vehicle?.immat)
        await<Unit> { done -> SelromexSdk.deleteSelromex(id, { throw AssertionError("delete failed") }) { done(Unit) } }
        assertFalse(list().any { it.id == id })
    }

    @Test
    fun damageIsCreatedEditedAndDeleted() {
        val id = newScan("EF-456-GH")
        val repairs: RepairApi = SelromexSdk.shared.getKoin().get()
        val image = ImageDataTmp(320, 240, null, "$id-extra.jpg", SelromexImageType.values()[0], null, null, null)
        await<Unit> { done ->
            repairs.createRepair(id, 0.5f, 0.5f, listOf(2), "PRTAVG", "scratch", 0.1f, 0.1f, "SEV1", image,
                "/9j/AA==", null, { throw AssertionError(it.name) }) { done(Unit) }
        }
        // The new damage may land in either list; single fails unless the two lists together hold
        // exactly one damage.
        val damage = (fetch(id).damagesAuto + fetch(id).damagesNotAuto).single()
        assertEquals("PRTAVG", damage.location)

        val edited = await<List<SelromexRepairCost>> { done ->
            repairs.editDamage(id, damage.id, "PRTAVG", "SEV3", null, listOf(2), null, { throw AssertionError(it.name) }, done)
        }
        // With one part at SEV3, the backend's rule gives a single line costing 3 × SEV_PRICE,
        // that is 3 × 150 = 450.
        assertEquals(3 * Backend.SEV_PRICE, edited.single().cost)

        val afterDelete = await<List<SelromexRepairCost>> { done ->
            repairs.deleteDamage(id, damage.id, { throw AssertionError(it.name) }, done)
        }
        // With no damage left there are no cost lines, and the scan fetched again shows no damages
        // either.
        assertTrue(afterDelete.isEmpty())
        assertTrue(fetch(id).let { it.damagesAuto + it.damagesNotAuto }.isEmpty())
    }
}
