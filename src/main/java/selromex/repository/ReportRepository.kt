/*
 * Implements VehicleApi by turning domain vehicle and report data into API request bodies and
 * sending them through ApiManager. Each method builds a body, reads the companion manager's
 * altoIsLocal value from the shared SDK, and passes the body, that value and two callbacks to the
 * manager. Successes reach onSuccess directly. Failures are first passed to DebugLog and then
 * forwarded to onFailure.
 */
package selromex.repository

import ai.selromex.tcheksdk.data.api.ApiCreateReport
import ai.selromex.tcheksdk.data.api.ApiCreateReport_Data
import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.data.api.ApiSelromexReport
import ai.selromex.tcheksdk.data.api.ApiUpdateVehicle
import ai.selromex.tcheksdk.data.api.ApiUpdateVehicle_SelromexVehicle
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexReport
import ai.selromex.tcheksdk.domain.SelromexVehicle
import ai.selromex.tcheksdk.sdk.SelromexSdk
import app.base.components.DebugLog
import app.selromex.api.VehicleApi

class ReportRepository(internal val apiManager: ApiManager) : VehicleApi {
  override fun registerVehicle(
    selromexId: String,
    selromexVehicle: SelromexVehicle,
    onFailure: (SelromexError.ApiCode) -> Unit,
    onSuccess: () -> Unit
  ) {
    // Wraps six vehicle fields, id, immat, brand, model, vin and color, with the scan's
    // selromexId.
    val body = ApiUpdateVehicle(
      selromexId,
      ApiUpdateVehicle_SelromexVehicle(
        selromexVehicle.id,
        selromexVehicle.immat,
        selromexVehicle.brand,
        selromexVehicle.model,
        selromexVehicle.vin,
        selromexVehicle.color,
      )
    )

    // The safe call yields null when the SDK has no current companion manager, and that null is
    // passed on to the manager.
    val altoIsLocal = SelromexSdk.shared.currentCompanionManager?.altoIsLocal()

    // updateVehicle takes altoIsLocal before the body, while createReport takes it after, so keep
    // the argument order when editing either call.
    apiManager.updateVehicle(
      altoIsLocal,
      body,
      { apiError -> DebugLog("$this-updateVehicle-error: $apiError"); onFailure(apiError) },
      onSuccess
    )
  }

  override fun submitReport(
    selromexId: String,
    damagesCount: Int,
    damagesAuto: List<SelromexDamage>,
    selromexReport: SelromexReport,
    onFailure: (SelromexError.ApiCode) -> Unit,
    onSuccess: () -> Unit
  ) {
    // damagesCount is sent exactly as given and is not derived from damagesAuto. Each damage
    // becomes an id and isDeleted pair in the same order, so an empty list sends an empty list. A
    // null clientInfo makes all six client fields null.
    val body = ApiCreateReport(
      selromexId,
      damagesCount,
      damagesAuto.map { item -> ApiCreateReport_Data(item.id, item.isDeleted) },
      ApiSelromexReport(
        selromexReport.date,
        selromexReport.dateFirstPicture,
        selromexReport.clientInfo?.lastName,
        selromexReport.clientInfo?.firstName,
        selromexReport.clientInfo?.mail,
        selromexReport.clientInfo?.phone,
        selromexReport.clientInfo?.personInCharge,
        selromexReport.clientInfo?.notes
      )
    )
    val altoIsLocal = SelromexSdk.shared.currentCompanionManager?.altoIsLocal()
    apiManager.createReport(
      body,
      altoIsLocal,
      { apiError ->
        DebugLog("$this-CreateReport-apiError: $apiError")
        // Inside the lambda, this refers to the ReportRepository, so the message names the
        // repository.
        onFailure(apiError)
      }, onSuccess
    )
  }

  companion object
}
