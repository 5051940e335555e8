package app.selromex.mapper

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds only the username. ParcelableSelromexScan writes this same single string inline, so both
 * layouts must change together.
 */
data class ParcelableSelromexUser(val username: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
    }

    object UserCreator : Parcelable.Creator<ParcelableSelromexUser> {

        override fun createFromParcel(parcel: Parcel): ParcelableSelromexUser {
            return ParcelableSelromexUser(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ParcelableSelromexUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = UserCreator
    }
}
