package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent from the JSON; id, selromexCreatedAt and type have no
 * default, so decoding fails without them.
 */
@Serializable
data class ApiLoadAllSelromexResult_Data(
    val id: String,
    val selromexCreatedAt: String,
    val thumbnailUrl: String? = null,
    val type: Int,
    val detectionFinished: Boolean? = null,
    val inspected: Boolean? = null,
    val numberDamage: Int? = null,
    val numberNewDamage: Int? = null,
    val damageControl: Int? = null,
    val scanSync: Boolean? = null,
    val uploadDamagesPictures: Boolean? = null,
    val vehicle: ApiVehicle? = null,
    val user: ApiUser? = null,
    val companyPtr: ApiCompany? = null,
    val device: ApiDevice? = null,
    val pvo2Status: Int? = null,
)
