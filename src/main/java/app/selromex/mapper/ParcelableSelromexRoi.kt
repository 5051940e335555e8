/*
 * Moves a region of interest on an image across a Parcel: an id, an optional folder and picture,
 * the centre, size and radius, and its image. writeToParcel writes the fields in declaration
 * order, with a presence int before picture. CREATOR.createFromParcel reads them back in that
 * order, then hands the parcel at that position to ParcelableSelromexImage.CREATOR.
 */
package app.selromex.mapper

import android.os.Parcel
import android.os.Parcelable

/**
 * The nested ParcelableSelromexImage is written inline at the end without a flag, so image can never be null
 * and must stay the last field read.
 */
data class ParcelableSelromexRoi(
    val id: String,
    val folder: String?,
    val picture: Int?,
    val centerX: Float,
    val centerY: Float,
    val width: Float,
    val height: Float,
    val radius: Float,
    val image: ParcelableSelromexImage
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableSelromexRoi> {
            // picture comes back as null when the flag int is 0. Otherwise the next int is its
            // value, so a set picture of 0 still round-trips as 0.
            override fun createFromParcel(parcel: Parcel): ParcelableSelromexRoi {
                // id is read with !! and throws on null. folder is read without it, so a null
                // folder comes back as null.
                return ParcelableSelromexRoi(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    ParcelableSelromexImage.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ParcelableSelromexRoi?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(folder)
        // presence flag only when a picture is set; the value (or 0 for none) follows
        picture?.let {
            parcel.writeInt(1)

        }
        // For a null picture only this 0 is written, and the reader takes it as the absent flag.
        // For example, picture = 5 gives the ints 1, 5, while null gives just 0.
        parcel.writeInt(picture ?: 0)
        // The five floats are positional: centerX, centerY, width, height and radius must match
        // the five readFloat calls in that order, or the values swap with no error.
        parcel.writeFloat(centerX)
        parcel.writeFloat(centerY)
        parcel.writeFloat(width)
        parcel.writeFloat(height)
        parcel.writeFloat(radius)
        // The image is written with the same flags, and the reader takes it up from where radius
        // ends.
        image.writeToParcel(parcel, flags)
    }

    override fun toString(): String {
        return "ParcelableSelromexRoi(id=$id, folder=$folder, picture=$picture, centerX=$centerX, centerY=$centerY, width=$width, height=$height, radius=$radius, image=$image)"
    }

    override fun describeContents(): Int {
        return 0
    }

}
