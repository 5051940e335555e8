package app.selromex.api

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexReport
import ai.selromex.tcheksdk.domain.SelromexVehicle

interface VehicleApi {
    /**
     * The vehicle may be null. Success carries no payload.
     */
    fun registerVehicle(
        id: String,
        vehicle: SelromexVehicle?,
        onError: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )

    /**
     * Damages and report are nullable, while reportMileage is required.
     */
    fun submitReport(
        reportId: String,
        reportMileage: Int,
        damages: List<SelromexDamage>?,
        report: SelromexReport?,
        onError: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )
}
