/*
 * Serializable result holding a single message string, with the message property name as its JSON
 * key.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiUpdateReportResult(
  val message: String,
)
