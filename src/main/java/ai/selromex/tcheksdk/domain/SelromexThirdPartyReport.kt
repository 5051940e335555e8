/*
 * Carries one third-party vehicle report as an immutable value, with the vehicle identification
 * strings and the importation flag required and everything else optional.
 */
package ai.selromex.tcheksdk.domain

/**
 * Nullable fields keep an absent answer distinct from false or zero.
 */
data class SelromexThirdPartyReport(
    val client: String,
    val make: String,
    val model: String,
    val version: String,
    val periodStart: Long?,
    val periodEnd: Long?,
    val importation: Boolean,
    val mileage: Int?,
    val keysCount: Int?,
    val tiresUsageDistance: Int?,
    val frontTiresMoreThan: Boolean?,
    val backTiresMoreThan: Boolean?,
    val vehicleIsFunctional: Boolean?,
    val vehicleHasBeenAccidented: Boolean?,
    val engineIsFunctional: Boolean?,
    val gearBoxIsFunctional: Boolean?,
    val directionIsFunctional: Boolean?,
    val brakingSystemIsFunctional: Boolean?,
    val timingBeltIsUpToDate: Boolean?,
    val vehicleOverhaulUpToDate: Boolean?
)
