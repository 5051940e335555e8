/*
 * Serializable record combining selromexId, an integer damageControl, a list of data entries and a
 * nested report, all of them required.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCreateReport(
    val selromexId: String,
    val damageControl: Int,
    val data: List<ApiCreateReport_Data>,
    val report: ApiSelromexReport
)
