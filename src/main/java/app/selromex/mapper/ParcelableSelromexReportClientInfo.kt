/*
 * Holds a report's client contact fields and moves them across a Parcel as six consecutive
 * strings. The creator passes them to the constructor by position, and any field written as null
 * comes back as null, so a written object and its read copy are equal under data class equality.
 */
package app.selromex.mapper

import android.os.Parcel
import android.os.Parcelable

/**
 * All six fields are nullable strings parcelled without flags, since writeString records null
 * itself. ParcelableSelromexReport embeds this inline, so adding a field here shifts every field it reads
 * afterwards.
 */
data class ParcelableSelromexReportClientInfo(
    var lastName: String? = null,
    var firstName: String? = null,
    var mail: String? = null,
    var phone: String? = null,
    var personInCharge: String? = null,
    var notes: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableSelromexReportClientInfo> {
            override fun createFromParcel(parcel: Parcel): ParcelableSelromexReportClientInfo {
                // Arguments are matched by position: the first readString becomes lastName and the
                // last becomes notes. Reordering these reads would swap fields without raising any
                // error.
                return ParcelableSelromexReportClientInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ParcelableSelromexReportClientInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The order must match createFromParcel exactly: lastName, firstName, mail, phone,
     * personInCharge, notes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No count or flag surrounds these six writes; the reader always consumes exactly six
        // strings, even when all of them are null.
        parcel.writeString(lastName)
        parcel.writeString(firstName)
        parcel.writeString(mail)
        parcel.writeString(phone)
        parcel.writeString(personInCharge)
        parcel.writeString(notes)
    }

    override fun toString(): String {
        return "ParcelableSelromexReportClientInfo(lastName=$lastName, firstName=$firstName, mail=$mail, phone=$phone, personInCharge=$personInCharge, notes=$notes)"
    }

    override fun describeContents(): Int {
        return 0
    }

}
