/*
 * Runs damage and image deletions. Each call raises showHideLoading, then gives the service a
 * failure handler and a success handler. The failure handler clears the flag, stores the error as
 * a Consumable and calls onFailure; the success handler clears the flag and calls onSuccess.
 */
package app.damage

import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import app.selromex.api.DocumentApi
import app.selromex.api.RepairApi
import app.base.components.BaseViewModel
import org.koin.core.component.inject

class DamageViewModel : BaseViewModel() {
    /**
     * Both services are injected lazily by Koin on first use.
     */
    private val repairService by inject<RepairApi>()
    private val documentService by inject<DocumentApi>()

    /**
     * Deletes the damage [damageId] of the scan [scanId]; [onSuccess] gets the scan's repair costs
     * computed without it.
     */
    fun deleteDamage(
        scanId: String,
        damageId: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (List<SelromexRepairCost>) -> Unit
    ) {
        showHideLoading = true
        repairService.deleteDamage(scanId, damageId, ApiErrorHandler(this, onFailure), RepairCostHandler(this, onSuccess))
    }

    /**
     * Marks the image [imageId] as deleted.
     */
    fun deleteImage(
        imageId: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        showHideLoading = true
        documentService.deleteImage(imageId, ApiErrorHandler(this, onFailure), LoadingDismissAction(this, onSuccess))
    }

    companion object
}
