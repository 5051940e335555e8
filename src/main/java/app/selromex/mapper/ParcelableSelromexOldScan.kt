/*
 * Moves an old scan's id and creation date across a Parcel. CREATOR.createFromParcel reads the two
 * values in the order writeToParcel wrote them and passes them straight to the constructor. The
 * data class then compares, copies and prints the pair.
 */
package app.selromex.mapper

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * writeToParcel sits below the creator but must keep the same order: the id string, then the Date
 * as Serializable.
 */
data class ParcelableSelromexOldScan(
    val id: String,
    val selromexCreatedAt: Date
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableSelromexOldScan> {
            override fun createFromParcel(parcel: Parcel): ParcelableSelromexOldScan {
                // readString()!! throws a NullPointerException when the first slot holds null. The
                // as Date cast throws a ClassCastException if the second slot holds some other
                // Serializable.
                return ParcelableSelromexOldScan(
                    parcel.readString()!!,
                    parcel.readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<ParcelableSelromexOldScan?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "ParcelableSelromexOldScan(id=$id, selromexCreatedAt=$selromexCreatedAt)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * id must not be null here, because readString()!! on the reading side throws if it comes back
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(selromexCreatedAt)
    }

}
