/*
 * Holds a summary of one scan as read-only properties: its type, status, damage counts, sync and
 * upload flags, and nullable vehicle, user, company, device and third-party details.
 */
package ai.selromex.tcheksdk.domain

import java.util.Date

/**
 * As a data class it gets equals, hashCode, toString and copy from these properties.
 */
data class SelromexScanLite(
    val id: String,
    val selromexCreatedAt: Date,
    val type: SelromexScanType,
    val status: SelromexScanStatus,
    val thumbnailUrl: String?,
    val detectionFinished: Boolean,
    val inspected: Boolean,
    val numberDamage: Int,
    val numberNewDamage: Int?,
    val damageControl: Int,
    val scanSync: Boolean,
    val uploadDamagesPictures: Boolean,
    val vehicle: SelromexVehicle?,
    val user: SelromexUser?,
    val company: SelromexCompany?,
    val device: SelromexDevice?,
    val thirdPartyStatus: SelromexThirdPartyStatus?,
)
