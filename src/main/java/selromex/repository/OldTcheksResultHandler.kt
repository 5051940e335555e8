/*
 * A callback object that turns a loaded old-scan result into SelromexOldScan entries for one
 * selromexId. Each creation date is parsed with the repository's parseDate, and the finished list
 * goes to onSuccess.
 */
package selromex.repository

import ai.selromex.tcheksdk.data.api.ApiLoadOldTcheksResult
import ai.selromex.tcheksdk.domain.SelromexOldScan
import java.util.Date

/**
 * Mappe la liste des anciens tchéks.
 */
internal class OldTcheksResultHandler(
    private val onSuccess: (List<SelromexOldScan>) -> Unit,
    private val selromexId: String,
    private val dateParser: ApiSelromexRepository,
) : (ApiLoadOldTcheksResult) -> Unit {

    override fun invoke(apiLoadOldTcheksResult: ApiLoadOldTcheksResult) {
        val oldScans = mutableListOf<SelromexOldScan>()

        // The current selromex is skipped, so only other scans are reported.
        apiLoadOldTcheksResult.data.forEach { apiOldSelromex ->
            if (apiOldSelromex.selromexId != selromexId) {
                val createAt = apiOldSelromex.selromexCreatedAt
                // When parseDate returns null, the creation time falls back to the current time at
                // the moment of mapping.
                val date = dateParser.parseDate(createAt) ?: Date()
                oldScans.add(
                    SelromexOldScan(
                        selromexId = apiOldSelromex.selromexId,
                        selromexCreatedAt = date,
                    )
                )
            }
        }
        // Sorting is skipped for zero or one entry. An empty list is still delivered to onSuccess.
        if (oldScans.size > 1) {
            oldScans.sortWith(OldScanComparator())
        }

        onSuccess(oldScans)
    }

}
