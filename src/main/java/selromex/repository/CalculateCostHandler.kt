/*
 * Turns a list of part damages into repair costs and pairs them with cost settings. Both come from
 * the repository: buildRepairCosts prices the damages, getCostSettingsList supplies the candidate
 * settings, and onCalculated receives the two together.
 */
package selromex.repository

import ai.selromex.tcheksdk.data.api.ApiSeverityVehicleParts
import ai.selromex.tcheksdk.domain.SelromexCostSettings
import ai.selromex.tcheksdk.domain.SelromexRepairCost

class CalculateCostHandler(
  private val repository: ApiSelromexRepository,
  private val onCalculated: (List<SelromexRepairCost>, SelromexCostSettings) -> Unit,
  private val costSettingsId: String
) : (List<ApiSeverityVehicleParts>) -> Unit {
  override fun invoke(damagesAuto: List<ApiSeverityVehicleParts>) {

    val repaired = repository.buildRepairCosts(damagesAuto)
    // find returns the first entry whose id equals costSettingsId, so any later entries with a
    // duplicate id are ignored.
    val allCosts = repository.getCostSettingsList()

    // Falls back to the default settings when no settings match the requested id
    onCalculated(repaired, allCosts.find { s -> costSettingsId == s.id }
      ?: repository.defaultCostSettings())
  }
}
