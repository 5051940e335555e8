/*
 * Holds one repair cost entry. Its severity, severityType and location fields are visible only
 * inside this module.
 */
package ai.selromex.tcheksdk.domain

data class SelromexRepairCost(
  var costType: String,
  var cost: Float,
  internal var severity: SelromexDamageSeverity,
  internal var severityType: String,
  internal var location: SelromexDamageLocation
)
