/*
 * Holds one damage location, its optional sort, the repair cost for that location and a mutable
 * list of damages grouped by type.
 */
package report

import ai.selromex.tcheksdk.domain.SelromexDamageLocation
import ai.selromex.tcheksdk.domain.SelromexDamageLocationSort
import ai.selromex.tcheksdk.domain.SelromexRepairCost

data class RepairCostListWithSection(
    val location: SelromexDamageLocation,
    val locationSort: SelromexDamageLocationSort?,
    val repairCost: SelromexRepairCost,
    val listDamagesByType: MutableList<ListDamagesByType>
)
