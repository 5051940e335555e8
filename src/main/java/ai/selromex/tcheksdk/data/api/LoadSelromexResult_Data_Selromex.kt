package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * Decoded with kotlinx.serialization: id, selromexCreatedAt, type and thumbnailUrl have no defaults,
 * so by default a payload missing any of them fails to decode; thumbnailUrl may be null but must
 * be present.
 */
@Serializable
data class LoadSelromexResult_Data_Selromex (
    val id: String,
    val selromexCreatedAt: String,
    val shortid: String? = null,
    val type: Int,
    val thumbnailUrl: String?,
    val previousSelromexPtr: LoadSelromexResult_Data_PreviousSelromex? = null,
    val device: ApiDevice? = null,
    val path: String? = null,
    val numberDamage: Int? = null,
    val numberNewDamage: Int? = null,
    val damageControl: Int? = null,
    val scanSync: Boolean? = null,
    val uploadDamagesPictures: Boolean? = null,
    val detectionFinished: Boolean? = null,
    val inspected: Boolean? = null,
    val report: LoadSelromexResult_Data_Selromex_Report? = null,
    val reportUrl: String? = null,
    val vehiclePtr: ApiVehicle? = null,
    val userPtr: ApiUser? = null,
    val companyPtr: ApiCompany? = null,
    val severityVehicleParts: List<ApiSeverityVehicleParts>? = null,
    val costSettingsPtr: Pointer? = null,
    val thirdPartyResultPtr: LoadSelromexResult_Data_Selromex_ThirdPartyResult? = null,
)
