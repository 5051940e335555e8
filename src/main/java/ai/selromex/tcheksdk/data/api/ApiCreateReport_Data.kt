/*
 * Holds a damage identifier and a deletion flag, both required, serializable through
 * kotlinx.serialization.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCreateReport_Data(
    val damageId: String,
    val isDeleted: Boolean
)
