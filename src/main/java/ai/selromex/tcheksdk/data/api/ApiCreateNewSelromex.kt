/*
 * Serializable payload combining a device id, first-picture date, named images and optional user
 * details.
 */
package ai.selromex.tcheksdk.data.api

import java.util.Date
import kotlinx.serialization.Serializable
import serializers.DateSerializer

/**
 * Date encoding goes through DateSerializer; immatriculation defaults to null when absent.
 */
@Serializable
data class ApiCreateNewSelromex(
    val deviceId: String,
    @Serializable(with = DateSerializer::class)
    val dateFirstPicture: Date,
    val images: List<ApiCreateNewSelromex_Image>,
    val userPtr: String?,
    val immatriculation: String? = null
)
