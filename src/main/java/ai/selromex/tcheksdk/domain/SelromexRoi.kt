/*
 * Locates a region on an image by center; width, height and radius default to zero.
 */
package ai.selromex.tcheksdk.domain

data class SelromexRoi(
    val id: String,
    val folder: String?,
    val picture: Int?,
    val centerX: Float,
    val centerY: Float,
    val width: Float = 0f,
    val height: Float = 0f,
    val radius: Float = 0f,
    val image: SelromexImage
)
