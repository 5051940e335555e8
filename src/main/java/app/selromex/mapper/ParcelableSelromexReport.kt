/*
 * Moves a report's dates, optional client info, and signature names and URLs across a Parcel.
 * writeToParcel writes date, then dateFirstPicture, then a presence int followed by the client
 * info fields, then the four strings. CREATOR.createFromParcel reads the same slots back in the
 * same order. The client info is read through its own creator from this same parcel, so its six
 * strings sit in the middle of this record.
 */
package app.selromex.mapper

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * date defaults to the time the instance is built, while a parcelled copy keeps the written date
 * rather than taking a new one.
 */
data class ParcelableSelromexReport(
    var date: Date = Date(), //default is date when calling
    val dateFirstPicture: Date? = null,
    var clientInfo: ParcelableSelromexReportClientInfo? = null,
    var signatorySignatureName: String? = null,
    var companySignatureName: String? = null,
    var signatorySignatureUrl: String? = null,
    var companySignatureUrl: String? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableSelromexReport> {
            // Both dates travel as Serializable. dateFirstPicture may be null, which
            // readSerializable returns as null, so only date is cast to a non-null Date.
            override fun createFromParcel(parcel: Parcel): ParcelableSelromexReport {
                return ParcelableSelromexReport(
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date?,
                    parcel.readInt().run { if (this == 0) null else ParcelableSelromexReportClientInfo.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ParcelableSelromexReport?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeSerializable(dateFirstPicture)
        // clientInfo is written inline after a 1/0 flag, matching the nullable read through
        // ParcelableSelromexReportClientInfo.CREATOR.
        clientInfo?.run {
            parcel.writeInt(1)
            // The nested writeToParcel writes no class name or length, so the read side has to
            // know the type and call its creator directly.
            clientInfo?.writeToParcel(parcel, flags)
        } ?: kotlin.run { parcel.writeInt(0) }
        // The four signature strings may be null, and writeString and readString carry null
        // through unchanged.
        parcel.writeString(signatorySignatureName)
        parcel.writeString(companySignatureName)
        parcel.writeString(signatorySignatureUrl)
        parcel.writeString(companySignatureUrl)
    }

    override fun toString(): String {
        return "ParcelableSelromexReport(date=$date, dateFirstPicture=$dateFirstPicture, clientInfo=$clientInfo, signatorySignatureName=$signatorySignatureName, companySignatureName=$companySignatureName, signatorySignatureUrl=$signatorySignatureUrl, companySignatureUrl=$companySignatureUrl)"
    }

    override fun describeContents(): Int {
        return 0
    }

}
