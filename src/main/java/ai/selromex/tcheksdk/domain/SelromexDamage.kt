package ai.selromex.tcheksdk.domain

import java.util.Date

/**
 * Domain model of a damage.
 *
 */
data class SelromexDamage(
    val id: String,
    val createdAt: Date,
    val type: String?,
    val severity: String?,
    var isDeleted: Boolean,
    val location: String?,
    val svgLocation: Int?,
    val svgLocationArray: List<Int>?,
    val isAuto: Boolean,
    val listRoi: List<SelromexRoi>,
    val bestRoi: SelromexRoi,
    val isNew: Boolean,
    val previous: SelromexDamagePrevious?
)
