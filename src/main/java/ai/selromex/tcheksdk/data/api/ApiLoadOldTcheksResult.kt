/*
 * Serializable holder pairing a message string with a list of LoadOldTcheksResult_Data entries.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiLoadOldTcheksResult(
    val message: String,
    val data: List<LoadOldTcheksResult_Data>
)
