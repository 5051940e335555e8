/*
 * Serializable tiling and classification settings; each field defaults to null when omitted.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiDecisionTree(
    val sizeTile: Int? = null,
    val tile: Boolean? = null,
    val withClassification: Boolean? = null
)
