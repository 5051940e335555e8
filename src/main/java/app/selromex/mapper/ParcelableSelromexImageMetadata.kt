/*
 * Moves an image's rotation angle across a Parcel and back. writeToParcel puts the angle in as one
 * int, and CREATOR.createFromParcel reads that int back from the same position, so the object read
 * back equals the one written under data class equality.
 */
package app.selromex.mapper

import android.os.Parcel
import android.os.Parcelable

data class ParcelableSelromexImageMetadata(
    val angle: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableSelromexImageMetadata> {
            override fun createFromParcel(parcel: Parcel): ParcelableSelromexImageMetadata {
                // Reads the single int that writeToParcel wrote; for example, an angle of 90 comes
                // back as 90.
                return ParcelableSelromexImageMetadata(
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ParcelableSelromexImageMetadata?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes exactly one int, and ParcelableSelromexImage relies on that to find where its next field starts.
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
