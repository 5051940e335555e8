/*
 * Serializable damage edit with two string ids; its other fields are nullable and lack defaults.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiEditDamage(
    val selromexId: String,
    val id: String,
    val location: String?,
    val severityDamage: String?,
    val svgLocation: Int?,
    val svgLocationArray: List<Int>?,
    val type: String?
)
