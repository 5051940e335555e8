/*
 * Holds one damage record decoded by kotlinx.serialization, with region pointers, classification
 * fields and an optional earlier state in previous.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, roiPtr, createdAt or listRoiPtr is missing from the input, while every
 * other field falls back to null when absent.
 */
@Serializable
data class LoadSelromexResult_Data_Damage(
    val id: String,
    val roiPtr: Pointer,
    val createdAt: String,
    val type: String? = null,
    val severity: String? = null,
    val isDeleted: Boolean? = null,
    val location: String? = null,
    val svgLocation: Int? = null,
    val svgLocationArray: List<Int>? = null,
    val isAuto: Boolean? = null,
    val listRoiPtr: List<LoadSelromexResult_Data_Roi>,
    val isNew: Boolean? = null,
    val previous: LoadSelromexResult_Data_Damage_Previous? = null,
)
