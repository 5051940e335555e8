package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * Angle has no default, so decoding fails when the field is missing.
 */
@Serializable
data class ApiCreateNewSelromex_Image_Data_Metadata(

    /**
     * The orientation angle of the image
     */
    val angle: Int

)
