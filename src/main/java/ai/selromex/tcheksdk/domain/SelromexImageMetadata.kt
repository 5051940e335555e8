/*
 * Holds the image's capture angle as a whole number.
 */
package ai.selromex.tcheksdk.domain

data class SelromexImageMetadata(
    val angle: Int
)
