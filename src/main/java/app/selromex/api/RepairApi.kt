package app.selromex.api

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexRepairCost

interface RepairApi {
    /**
     * Uploads the picture (base64Image), then creates a damage on it.
     */
    fun createRepair(
        selromexId: String,
        x: Float,
        y: Float,
        vehicleParts: List<Int>?,
        description: String?,
        type: String,
        width: Float,
        height: Float,
        photoSide: String?,
        image: ImageDataTmp,
        base64Image: String,
        typeImage: String?,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )

    /**
     * Edits the damage and delivers the scan's recomputed repair costs.
     */
    fun editDamage(
        selromexId: String,
        damageId: String,
        description: String?,
        photoSide: String?,
        width: Int?,
        vehicleParts: List<Int>?,
        typeImage: String?,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (List<SelromexRepairCost>) -> Unit
    )

    /**
     * Deletes the damage and delivers the same result shape as editDamage.
     */
    fun deleteDamage(
        selromexId: String,
        damageId: String,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: (List<SelromexRepairCost>) -> Unit
    )
}
