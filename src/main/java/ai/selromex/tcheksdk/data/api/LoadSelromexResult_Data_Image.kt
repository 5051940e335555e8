/*
 * Holds one image record decoded with kotlinx.serialization, carrying its identifiers, links,
 * file, size, metadata and numeric type codes.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent from the input, but id, createdAt and size have no
 * default, so decoding fails when any of them is missing.
 */
@Serializable
data class LoadSelromexResult_Data_Image(
    val id: String,
    val createdAt: String,
    val thumbnailUrl: String? = null,
    val url: String? = null,
    val file: LoadSelromexResult_Data_Image_File? = null,
    val size: LoadSelromexResult_Data_Image_Size,
    val metadata: LoadSelromexResult_Data_Image_Metadata? = null,
    val typeImage: Int? = null,
    val typeExterior: Int? = null,
    val typeInterior: Int? = null,
    val typeAdditional: Int? = null,
    val isDeleted: Boolean? = null
)
