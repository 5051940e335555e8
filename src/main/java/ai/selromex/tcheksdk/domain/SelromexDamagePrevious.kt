/*
 * Holds an image's id, URLs and a box given by its center and size.
 */
package ai.selromex.tcheksdk.domain

data class SelromexDamagePrevious(
    val imageId: String,
    val imageUrl: String,
    val cropImageUrl: String?,
    val centerX: Float,
    val centerY: Float,
    val width: Float,
    val height: Float
)
