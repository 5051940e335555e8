/*
 * Token id with cost, compare and mobile flags, plus a replaceable decision tree.
 */
package ai.selromex.tcheksdk.domain

data class SelromexApiToken(
    val id: String,
    val canCostCalculation: Boolean,
    val canCompare: Boolean,
    val canMobile: Boolean,
    var decisionTree: SelromexDecisionTree?
)
