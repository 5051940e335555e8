package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys; renaming selromexId changes the wire format.
 */
@Serializable
data class ApiUpdateReport(
  val selromexId: String,
  val report: ApiSelromexReport,
)
