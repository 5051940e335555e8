/*
 * Converts a scan record, with all its nested objects and lists, to and from an Android Parcel.
 * writeToParcel writes fields in one fixed sequence, and ScanCreator.createFromParcel reads them
 * back in exactly that sequence. The parcel holds no field names, so that shared order is the only
 * contract between the two. Each nullable nested object, the nullable count and the nullable enum
 * are preceded by a 1/0 presence int, and each list is preceded by its size. Most nested values
 * are delegated to their own writeToParcel/CREATOR. User and company are instead written inline
 * here.
 */
package app.selromex.mapper

import ai.selromex.tcheksdk.domain.SelromexScanStatus
import ai.selromex.tcheksdk.domain.SelromexScanType
import ai.selromex.tcheksdk.domain.SelromexThirdPartyStatus
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date
import mapper.ParcelableCompany
import mapper.ParcelableCostSettings
import mapper.ParcelableSelromexDamage
import mapper.ParcelableDevice

/**
 * The properties are declared in the same order they are written to the parcel, which makes the
 * two methods easier to check against this list. Only repairCosts and costSettings can be
 * reassigned after construction.
 */
data class ParcelableSelromexScan(
    val id: String,
    val selromexCreatedAt: Date,
    val shortId: String?,
    val type: SelromexScanType,
    val status: SelromexScanStatus,
    val thumbnailUrl: String?,
    val canCompare: Boolean,
    val previousSelromexCreatedAt: Date?,
    val previousSelromexId: String?,
    val device: ParcelableDevice?,
    val numberDamage: Int,
    val numberNewDamage: Int?,
    val damageControl: Int,
    val scanSync: Boolean,
    val uploadDamagesPictures: Boolean,
    val detectionFinished: Boolean,
    val inspected: Boolean,
    val vehicle: ParcelableSelromexVehicle?,
    val user: ParcelableSelromexUser?,
    val company: ParcelableCompany?,
    val damagesAuto: List<ParcelableSelromexDamage>,
    val damagesNotAuto: List<ParcelableSelromexDamage>,
    val imagesEvveVia: List<ParcelableSelromexImage>,
    val imagesExternal: List<ParcelableSelromexImage>,
    val report: ParcelableSelromexReport?,
    val reportUrl: String?,
    var repairCosts: List<ParcelableSelromexRepairCost>,
    var costSettings: ParcelableCostSettings,
    val linkedToThirdPartyResult: Boolean,
    val pvo2Status: SelromexThirdPartyStatus?,
    val thirdPartyReport: ParcelableSelromexThirdPartyReport?,
) : Parcelable {

    /**
     * Rebuilds a scan by reading the parcel in the same order writeToParcel wrote it. Any read
     * that is added, dropped or reordered shifts every value after it.
     */
    object ScanCreator : Parcelable.Creator<ParcelableSelromexScan> {

        override fun createFromParcel(parcel: Parcel): ParcelableSelromexScan {
            // id is always written non-null, so the !! holds for parcels produced by
            // writeToParcel. A null here would throw.
            val id = parcel.readString()!!
            // readSerializable returns an untyped object, so the cast restores the Date that
            // writeSerializable stored.
            val selromexCreatedAt = parcel.readSerializable() as Date
            val shortId = parcel.readString()
            // Enums travel as their name(). valueOf throws IllegalArgumentException if the name is
            // not a constant of the enum.
            val type = SelromexScanType.valueOf(parcel.readString()!!)
            val status = SelromexScanStatus.valueOf(parcel.readString()!!)
            val thumbnailUrl = parcel.readString()
            val canCompare = parcel.readInt() != 0
            // The nullable cast is needed because writeSerializable(null) reads back as null.
            val previousSelromexCreatedAt = parcel.readSerializable() as Date?
            val previousSelromexId = parcel.readString()
            // The presence int is read first. Only when it is 1 does a device payload follow in
            // the stream.
            val device = if (parcel.readInt() != 0) {
                ParcelableDevice.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val numberDamage = parcel.readInt()
            // The flag is read before the value, matching the write side. For example, 3 is stored
            // as [1, 3] and null as the single int [0].
            val numberNewDamage = if (parcel.readInt() != 0) parcel.readInt() else null
            val damageControl = parcel.readInt()
            val scanSync = parcel.readInt() != 0
            val uploadDamagesPictures = parcel.readInt() != 0
            val detectionFinished = parcel.readInt() != 0
            val inspected = parcel.readInt() != 0
            val vehicle = if (parcel.readInt() != 0) ParcelableSelromexVehicle.CREATOR.createFromParcel(
                parcel
            ) else null
            val user =
                if (parcel.readInt() != 0) ParcelableSelromexUser.CREATOR.createFromParcel(parcel) else null
            val company =
                if (parcel.readInt() != 0) ParcelableCompany.CREATOR.createFromParcel(parcel) else null
            // Each list is stored as its size followed by that many items. A size of 0 yields an
            // empty list and reads nothing further.
            val damagesAutoCount = parcel.readInt()
            val damagesAuto = ArrayList<ParcelableSelromexDamage>(damagesAutoCount).apply {
                for (i in 0 until damagesAutoCount) {
                    add(ParcelableSelromexDamage.CREATOR.createFromParcel(parcel))
                }
            }
            val damagesNotAutoCount = parcel.readInt()
            val damagesNotAuto = ArrayList<ParcelableSelromexDamage>(damagesNotAutoCount).apply {
                for (i in 0 until damagesNotAutoCount) {
                    add(ParcelableSelromexDamage.CREATOR.createFromParcel(parcel))
                }
            }
            val imagesEvveViaCount = parcel.readInt()
            val imagesEvveVia = ArrayList<ParcelableSelromexImage>(imagesEvveViaCount).apply {
                for (i in 0 until imagesEvveViaCount) {
                    add(ParcelableSelromexImage.CREATOR.createFromParcel(parcel))
                }
            }
            val imageExternalCount = parcel.readInt()
            val imagesExternal = ArrayList<ParcelableSelromexImage>(imageExternalCount).apply {
                for (i in 0 until imageExternalCount) {
                    add(ParcelableSelromexImage.CREATOR.createFromParcel(parcel))
                }
            }
            val report =
                if (parcel.readInt() != 0) ParcelableSelromexReport.CREATOR.createFromParcel(parcel) else null
            val reportUrl = parcel.readString()

            val repairCostsCount = parcel.readInt()
            val repairCosts = ArrayList<ParcelableSelromexRepairCost>(repairCostsCount).apply {
                for (i in 0 until repairCostsCount) {
                    add(ParcelableSelromexRepairCost.CREATOR.createFromParcel(parcel))
                }
            }
            // costSettings has no presence int because it is non-null and always written.
            val costSettings = ParcelableCostSettings.CREATOR.createFromParcel(parcel)
            val linkedToThirdPartyResult = parcel.readInt() != 0
            // pvo2Status is a presence int followed by the enum name, and the name is read only
            // when the flag is 1.
            val pvo2Status = if (parcel.readInt() != 0) SelromexThirdPartyStatus.valueOf(
                parcel.readString()!!
            ) else null
            val thirdPartyReport =
                if (parcel.readInt() != 0) ParcelableSelromexThirdPartyReport.CREATOR.createFromParcel(
                    parcel
                ) else null
            // Named arguments make constructor order irrelevant here. Only the read order above
            // must match the stream.
            return ParcelableSelromexScan(
                id = id,
                selromexCreatedAt = selromexCreatedAt,
                shortId = shortId,
                type = type,
                status = status,
                thumbnailUrl = thumbnailUrl,
                canCompare = canCompare,
                previousSelromexCreatedAt = previousSelromexCreatedAt,
                previousSelromexId = previousSelromexId,
                device = device,
                numberDamage = numberDamage,
                numberNewDamage = numberNewDamage,
                damageControl = damageControl,
                scanSync = scanSync,
                uploadDamagesPictures = uploadDamagesPictures,
                detectionFinished = detectionFinished,
                inspected = inspected,
                vehicle = vehicle,
                user = user,
                company = company,
                damagesAuto = damagesAuto,
                damagesNotAuto = damagesNotAuto,
                imagesEvveVia = imagesEvveVia,
                imagesExternal = imagesExternal,
                report = report,
                reportUrl = reportUrl,
                repairCosts = repairCosts,
                costSettings = costSettings,
                linkedToThirdPartyResult = linkedToThirdPartyResult,
                pvo2Status = pvo2Status,
                thirdPartyReport = thirdPartyReport,
            )
        }

        override fun newArray(size: Int): Array<ParcelableSelromexScan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ScanCreator
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Every write here has a matching read in ScanCreator.createFromParcel at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeSerializable(selromexCreatedAt)
        out.writeString(shortId)
        out.writeString(type.name)
        out.writeString(status.name)
        out.writeString(thumbnailUrl)
        out.writeInt(if (canCompare) 1 else 0)
        out.writeSerializable(previousSelromexCreatedAt)
        out.writeString(previousSelromexId)
        if (device != null) {
            out.writeInt(1)
            device.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeInt(numberDamage)
        // numberNewDamage is a val, so the null check smart-casts it to Int for the writeInt call.
        if (numberNewDamage != null) {
            out.writeInt(1)
            out.writeInt(numberNewDamage)
        } else {
            out.writeInt(0)
        }
        out.writeInt(damageControl)
        out.writeInt(if (scanSync) 1 else 0)
        out.writeInt(if (uploadDamagesPictures) 1 else 0)
        out.writeInt(if (detectionFinished) 1 else 0)
        out.writeInt(if (inspected) 1 else 0)
        if (vehicle != null) {
            out.writeInt(1)
            vehicle.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        // Only the username string is written. This matches ParcelableSelromexUser's own
        // single-string layout, so its CREATOR can read it back.
        if (user != null) {
            out.writeInt(1)
            out.writeString(user.username)
        } else {
            out.writeInt(0)
        }
        // On read these two strings go to ParcelableCompany.CREATOR, so their order has to match what
        // it reads.
        if (company != null) {
            out.writeInt(1)
            out.writeString(company.identifier)
            out.writeString(company.name)
        } else {
            out.writeInt(0)
        }
        // The size must be written before the items, because the reader uses it to know how many
        // items to read.
        out.writeInt(damagesAuto.size)
        damagesAuto.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(damagesNotAuto.size)
        damagesNotAuto.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(imagesEvveVia.size)
        imagesEvveVia.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(imagesExternal.size)
        imagesExternal.forEach {
            it.writeToParcel(out, flags)
        }
        if (report != null) {
            out.writeInt(1)
            report.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        // writeString accepts null and readString returns it, so this nullable string needs no
        // presence int.
        out.writeString(reportUrl)

        out.writeInt(repairCosts.size)
        repairCosts.forEach {
            it.writeToParcel(out, flags)
        }
        // Written unconditionally, since the reader calls ParcelableCostSettings.CREATOR without
        // checking a flag.
        costSettings.writeToParcel(out, flags)
        out.writeInt(if (linkedToThirdPartyResult) 1 else 0)
        if (pvo2Status != null) {
            out.writeInt(1)
            out.writeString(pvo2Status.name)
        } else {
            out.writeInt(0)
        }

        // thirdPartyReport is the last entry. Any new field must be appended after it both here
        // and in the reader.
        if (thirdPartyReport != null) {
            out.writeInt(1)
            thirdPartyReport.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }
}
