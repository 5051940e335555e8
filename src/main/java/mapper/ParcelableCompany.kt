/*
 * Carries a company's identifier and name through an Android Parcel, for example inside an Intent
 * extra or Bundle; writeToParcel writes both strings and CompanyCreator reads them back in the
 * same order.
 */
package mapper

import android.os.Parcel
import android.os.Parcelable

data class ParcelableCompany(
    val identifier: String,
    val name: String
) : Parcelable {

    override fun toString(): String = "ParcelableSelromexCompany(identifier=$identifier, name=$name)"

    override fun describeContents(): Int = 0

    /**
     * Parcel values are read by position, so this write order must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableCompany> = CompanyCreator()
    }

    class CompanyCreator : Parcelable.Creator<ParcelableCompany> {
        override fun createFromParcel(parcel: Parcel) = ParcelableCompany(
            identifier = parcel.readString()!!,
            name = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ParcelableCompany?> = arrayOfNulls(size)
    }

}
