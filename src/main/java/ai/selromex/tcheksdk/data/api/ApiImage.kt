/*
 * Serializable image record; when decoded input omits them, the three optional type fields stay
 * null.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiImage(
    val name: String,
    val data: ApiImage_Data,
    val type: Int,
    val typeExterior: Int? = null,
    val typeInterior: Int? = null,
    val typeAdditional: Int? = null
)
