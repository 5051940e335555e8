/*
 * Declares callback-based operations on a scan identified by selromexId. One registers its vehicle
 * and another submits a report with automatically detected damages. Each operation signals failure
 * with a SelromexError.ApiCode.
 */
package app.selromex.api

import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexReport
import ai.selromex.tcheksdk.domain.SelromexVehicle

/**
 * Neither method returns anything, and outcomes arrive only through onFailure or onSuccess.
 */
interface VehicleApi {
    /**
     * Success carries no payload.
     */
    fun registerVehicle(
        selromexId: String,
        selromexVehicle: SelromexVehicle,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )

    /**
     * damagesCount is sent as the report's damageControl.
     */
    fun submitReport(
        selromexId: String,
        damagesCount: Int,
        damagesAuto: List<SelromexDamage>,
        selromexReport: SelromexReport,
        onFailure: (SelromexError.ApiCode) -> Unit,
        onSuccess: () -> Unit
    )
}
