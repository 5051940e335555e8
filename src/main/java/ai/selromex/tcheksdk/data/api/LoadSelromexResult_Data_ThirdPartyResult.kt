package ai.selromex.tcheksdk.data.api

import kotlinx.serialization.Serializable

/**
 * Represents the third-party result data, containing vehicle information and its reported condition.
 */
@Serializable
data class LoadSelromexResult_Data_ThirdPartyResult(
    /**
     * The client associated with the vehicle.
     */
    val client: String,
    /**
     * The make of the vehicle.
     */
    val make: String,
    /**
     * The model of the vehicle.
     */
    val model: String,
    /**
     * The version of the vehicle model.
     */
    val version: String,
    /**
     * The start of the period.
     */
    val periodStart: Long? = null,
    /**
     * The end of the period.
     */
    val periodEnd: Long? = null,
    /**
     * Indicates whether the vehicle is imported.
     */
    val importation: Boolean,
    /**
     * The mileage of the vehicle.
     */
    val mileage: Int? = null,
    /**
     * The number of keys associated with the vehicle.
     */
    val keysCount: Int? = null,
    /**
     * The usage distance of the tires.
     */
    val tiresUsageDistance: Int? = null,
    /**
     * The "more than" indicator for the front tires.
     */
    val frontTiresMoreThan: Boolean? = null,
    /**
     * The "more than" indicator for the back tires.
     */
    val backTiresMoreThan: Boolean? = null,
    /**
     * Indicates whether the vehicle is functional.
     */
    val vehicleIsFunctional: Boolean? = null,
    /**
     * Indicates whether the vehicle has been involved in an accident.
     */
    val vehicleHasBeenAccidented: Boolean? = null,
    /**
     * Indicates whether the engine is functional.
     */
    val engineIsFunctional: Boolean? = null,
    /**
     * Indicates whether the gearbox is functional.
     */
    val gearBoxIsFunctional: Boolean? = null,
    /**
     * Indicates whether the directional system is functional.
     */
    val directionIsFunctional: Boolean? = null,
    /**
     * Indicates whether the braking system is functional.
     */
    val brakingSystemIsFunctional: Boolean? = null,
    /**
     * Indicates whether the timing belt is up to date.
     */
    val timingBeltIsUpToDate: Boolean? = null,
    /**
     * Indicates whether the vehicle overhaul is up to date.
     */
    val vehicleOverhaulUpToDate: Boolean? = null
)
