package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * Decoding fails without selromex, damages or images; thirdPartyReport may be omitted.
 */
@Serializable
data class LoadSelromexResult_Data(
    val selromex: LoadSelromexResult_Data_Selromex,
    val damages: List<LoadSelromexResult_Data_Damage>,
    val images: List<LoadSelromexResult_Data_Image>,
    val thirdPartyReport: LoadSelromexResult_Data_ThirdPartyResult? = null
)
