/*
 * Holds one scan's data: its ids, creation date and the previous scan's date and id, type and
 * status, damage counts and flags, linked device, vehicle, user and company, damage and image
 * lists, and report and third-party results.
 */
package ai.selromex.tcheksdk.domain

import java.util.Date

/**
 * As a data class, equals, hashCode, toString and copy use every constructor property; repairCosts
 * and costSettings are var, so reassigning them after construction changes equality and hash
 * results.
 */
data class SelromexScan(
    val id: String,
    val selromexCreatedAt: Date,
    val shortId: String?,
    val type: SelromexScanType,
    val status: SelromexScanStatus,
    val thumbnailUrl: String?,
    val canCompare: Boolean,
    val previousSelromexCreatedAt: Date?,
    val previousSelromexId: String?,
    val device: SelromexDevice?,
    val numberDamage: Int,
    val numberNewDamage: Int?,
    val damageControl: Int,
    val scanSync: Boolean,
    val uploadDamagesPictures: Boolean,
    val detectionFinished: Boolean,
    val inspected: Boolean,
    val vehicle: SelromexVehicle?,
    val user: SelromexUser?,
    val company: SelromexCompany?,
    val damagesAuto: List<SelromexDamage>,
    val damagesNotAuto: List<SelromexDamage>,
    val imagesEvveVia: List<SelromexImage>,
    val imagesExternal: List<SelromexImage>,
    val report: SelromexReport?,
    val reportUrl: String?,
    var repairCosts: List<SelromexRepairCost>,
    var costSettings: SelromexCostSettings,
    val linkedToThirdPartyResult: Boolean,
    val thirdPartyStatus: SelromexThirdPartyStatus?,
    val thirdPartyReport: SelromexThirdPartyReport?
)
