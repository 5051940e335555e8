package app.selromex.api

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexRepairCost

interface RepairApi {
    /**
     * The picture bytes travel with their file name and MIME type. Prices and costs are Float.
     */
    fun createRepair(
        vehicleId: String,
        latitude: Float,
        longitude: Float,
        damageIds: List<Int>,
        comment: String,
        scanId: String,
        carPrice: Float,
        repairCost: Float,
        repairCurrencyIsoCode: String,
        repairPicture: ImageDataTmp,
        repairPictureFileName: String,
        repairPictureMimeType: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )

    /**
     * Mileage and damageIds may be null. Entries in the result list may also be null.
     */
    fun requestRepairCosts(
        vehicleId: String,
        scanId: String,
        vipId: String,
        vrmCode: String,
        mileage: Int?,
        damageIds: List<Int>?,
        carPriceCurrencyIsoCode: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (List<SelromexRepairCost?>) -> Unit
    )

    /**
     * Returns the same result shape as requestRepairCosts, looked up by repairId.
     */
    fun fetchRepairCosts(
        repairId: String,
        carPriceCurrencyIsoCode: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (List<SelromexRepairCost?>) -> Unit
    )
}
