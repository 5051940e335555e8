/*
 * Holds vehicle details under a fixed id, while the other fields are mutable and nullable.
 */
package ai.selromex.tcheksdk.domain

/**
 * Changing a var field alters equals and hashCode, which breaks hash-based lookups that hold the
 * instance.
 */
data class SelromexVehicle(
    val id: String,
    var immat: String?,
    var brand: String?,
    var model: String?,
    var vin: String?,
    var color: String?
)
