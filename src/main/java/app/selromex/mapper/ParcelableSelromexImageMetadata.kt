package app.selromex.mapper

import android.os.Parcel
import android.os.Parcelable

data class SelromexImageMetadata2(
    val angle: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelromexImageMetadata2> {
            override fun createFromParcel(parcel: Parcel): SelromexImageMetadata2 {
                return SelromexImageMetadata2(
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SelromexImageMetadata2?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes exactly one int, and SelromexImage2 relies on that to find where its next field starts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(angle)
    }

    override fun toString(): String {
        return "ParcelableSelromexImageMetadata(angle=$angle)"
    }

    override fun describeContents(): Int {
        return 0
    }
}
