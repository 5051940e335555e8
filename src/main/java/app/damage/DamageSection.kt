package app.damage

import ai.selromex.tcheksdk.domain.SelromexDamageLocationSide

/**
 * The rows of one location side of the damage list, sorted by DamageListController.
 */
internal data class DamageSection(
    val locationSide: SelromexDamageLocationSide,
    val items: List<DamageListItem>
)
