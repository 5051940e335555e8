/*
 * Flattens a damage record into an Android Parcel and rebuilds it, so it can be passed between
 * components in a Bundle or Intent. writeToParcel emits the fields in one fixed order and puts a
 * presence flag before each nullable value. DamageCreator, published as CREATOR, reads the same
 * slots back in the same order and hands the nested rois and the previous damage to their own
 * creators. A Parcel carries no field names, so any field added, removed or moved on one side must
 * be mirrored on the other, or every later read goes out of step.
 */
package mapper

import android.os.Parcel
import app.selromex.mapper.ParcelableSelromexRoi
import android.os.Parcelable
import java.util.Date

/**
 * As a data class, equals and hashCode cover all thirteen constructor values, and isDeleted is the
 * only one that can change after construction.
 */
data class ParcelableSelromexDamage(
    val id: String,
    val createdAt: Date,
    val type: String?,
    val severity: String?,
    var isDeleted: Boolean,
    val location: String?,
    val svgLocation: Int?,
    val svgLocationArray: List<Int>?,
    val isAuto: Boolean,
    val listRoi: List<ParcelableSelromexRoi>,
    val bestRoi: ParcelableSelromexRoi,
    val isNew: Boolean,
    val previous: ParcelableDamagePrevious?
) : Parcelable {

    /**
     * Prints every field, with the nested rois and the previous damage shown through their own
     * toString.
     */
    override fun toString(): String =
        "ParcelableSelromexDamage(id=$id, createdAt=$createdAt, type=$type, severity=$severity, isDeleted=$isDeleted, location=$location, svgLocation=$svgLocation, svgLocationArray=$svgLocationArray, isAuto=$isAuto, listRoi=$listRoi, bestRoi=$bestRoi, isNew=$isNew, previous=$previous)"

    override fun describeContents(): Int = 0

    /**
     * Write order: id, createdAt, type, severity, isDeleted, location, svgLocation,
     * svgLocationArray, isAuto, listRoi, bestRoi, isNew, previous. createFromParcel depends on
     * exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Stored as Serializable and cast back to Date on read.
        parcel.writeSerializable(createdAt)
        parcel.writeString(type)
        parcel.writeString(severity)
        // Booleans are written as ints, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeString(location)
        // Nullable values are preceded by a 0/1 presence flag, and DamageCreator reads that flag
        // before deciding whether a value follows.
        if (svgLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: svgLocation 5 writes 1 then 5, and null writes just 0.
            parcel.writeInt(svgLocation)
        }
        // Example: [3, 7] writes 1, 2, 3, 7, while null writes only 0. The size tells the reader
        // how many ints to consume.
        if (svgLocationArray == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(svgLocationArray.size)
            svgLocationArray.forEach {
                parcel.writeInt(it)
            }
        }
        parcel.writeInt(if (isAuto) 1 else 0)
        // The count comes before the rois. Rois are written inline without presence flags because
        // listRoi and bestRoi are non-null.
        parcel.writeInt(listRoi.size)
        listRoi.forEach {
            // Each roi flattens itself with the same flags, so its own layout must be what
            // ParcelableSelromexRoi.CREATOR expects.
            it.writeToParcel(parcel, flags)
        }
        bestRoi.writeToParcel(parcel, flags)
        parcel.writeInt(if (isNew) 1 else 0)
        // previous uses the same 0/1 flag as the other nullable values, and its own fields follow
        // the flag.
        if (previous == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            previous.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSelromexDamage> = DamageCreator()
    }

    class DamageCreator : Parcelable.Creator<ParcelableSelromexDamage> {
        override fun createFromParcel(parcel: Parcel): ParcelableSelromexDamage {
            // id was written from a non-null value, and !! throws NullPointerException if the slot
            // held null anyway.
            val id = parcel.readString()!!
            // This cast throws ClassCastException if the slot holds anything but a Date.
            val createdAt = parcel.readSerializable() as Date
            val type = parcel.readString()
            val severity = parcel.readString()
            val isDeleted = parcel.readInt() != 0
            val location = parcel.readString()
            val isSvgLocationNotNull = parcel.readInt() != 0
            val svgLocation = if (isSvgLocationNotNull) parcel.readInt() else null
            val isSvgLocationArrayNotNull = parcel.readInt()!= 0
            val svgLocationArray: ArrayList<Int>? =
                if (isSvgLocationArrayNotNull) {
                    val size = parcel.readInt()
                    // Presized to the written count. A count of 0 gives an empty list rather than
                    // null, because null is signalled only by the flag.
                    val array = ArrayList<Int>(size)
                    repeat(size) {
                        array.add(parcel.readInt())
                    }
                    array
                } else {
                        null
                    }
            val isAuto = parcel.readInt() != 0
            // With a count of 0 the loop below reads nothing, and the next slot is taken as
            // bestRoi.
            val listRoiSize = parcel.readInt()
            val listRoi = ArrayList<ParcelableSelromexRoi>(listRoiSize)
            repeat(listRoiSize) {
                // Each nested read advances the parcel, so the list must be read before bestRoi,
                // matching the write order.
                listRoi.add(ParcelableSelromexRoi.CREATOR.createFromParcel(parcel))
            }
            val bestRoi = ParcelableSelromexRoi.CREATOR.createFromParcel(parcel)
            val isNew = parcel.readInt() != 0
            val isPrevNoNull = parcel.readInt() != 0
            val prev = if (isPrevNoNull) ParcelableDamagePrevious.CREATOR.createFromParcel(parcel) else null
            return ParcelableSelromexDamage(
                id = id,
                createdAt = createdAt,
                type = type,
                severity = severity,
                isDeleted = isDeleted,
                location = location,
                svgLocation = svgLocation,
                svgLocationArray = svgLocationArray,
                isAuto = isAuto,
                listRoi = listRoi,
                bestRoi = bestRoi,
                isNew = isNew,
                previous = prev
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the framework fills when it reads
         * typed arrays.
         */
        override fun newArray(size: Int): Array<ParcelableSelromexDamage?> = arrayOfNulls(size)
    }

}
