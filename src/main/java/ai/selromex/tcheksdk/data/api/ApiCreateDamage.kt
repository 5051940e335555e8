/*
 * Kotlinx-serializable payload for one damage: center point, width, height, type and an ApiImage,
 * with SVG location list, location, severity and user pointer nullable.
 */
package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiCreateDamage(
    val selromexId: String,
    val centerX: Float,
    val centerY: Float,
    val svgLocationArray: List<Int>?,
    val location: String?,
    val type: String,
    val width: Float,
    val height: Float,
    val severityDamage: String?,
    val image: ApiImage,
    val userPtr: String?,
)
