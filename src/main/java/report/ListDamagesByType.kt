package report

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamageSeverity
import ai.selromex.tcheksdk.domain.SelromexDamageType

/**
 * The damages of one type at one repair-cost location, with the highest severity among them.
 */
data class ListDamagesByType(
    val damageType: SelromexDamageType,
    val damages: MutableList<SelromexDamage>,
    var highSeverity: SelromexDamageSeverity,
)
