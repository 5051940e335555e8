/*
 * Serializable settings for tile size, tiling and classification.
 */
package ai.selromex.tcheksdk.domain

import kotlinx.serialization.Serializable

@Serializable
data class SelromexDecisionTree(
    val sizeTile: Int,
    val tile: Boolean,
    val withClassification: Boolean
)
