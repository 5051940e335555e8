/*
 * Serializable query with optional user, device, type and search filters, required paging limit
 * and skip, and an imageIsLocal flag.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiLoadAllSelromex(
    val userId: String? = null,
    val deviceId: String? = null,
    val type: List<Int>? = null,
    val search: String? = null,
    val limit: Int,
    val skip: Int,
    val imageIsLocal: Boolean,
)
