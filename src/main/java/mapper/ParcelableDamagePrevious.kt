/*
 * Packs an image reference (id, URL and an optional crop URL) and a float box given by centre,
 * width and height into an Android Parcel. DamagePreviousCreator rebuilds it by reading the values
 * in exactly the order writeToParcel writes them.
 */
package mapper

import android.os.Parcel
import android.os.Parcelable

data class ParcelableDamagePrevious(
    val imageId: String,
    val imageUrl: String,
    val cropImageUrl: String?,
    val centerX: Float,
    val centerY: Float,
    val width: Float,
    val height: Float
) : Parcelable {

    override fun toString(): String =
        "ParcelableSelromexDamagePrevious(imageId=$imageId, imageUrl=$imageUrl, cropImageUrl=$cropImageUrl, centerX=$centerX, centerY=$centerY, width=$width, height=$height)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageId)
        parcel.writeString(imageUrl)
        // cropImageUrl is the only nullable field here: writeString accepts null and readString
        // returns it as null, so the read side applies no !! to it.
        parcel.writeString(cropImageUrl)
        parcel.writeFloat(centerX)
        parcel.writeFloat(centerY)
        parcel.writeFloat(width)
        parcel.writeFloat(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableDamagePrevious> = DamagePreviousCreator()
    }

    class DamagePreviousCreator : Parcelable.Creator<ParcelableDamagePrevious> {
        override fun createFromParcel(parcel: Parcel): ParcelableDamagePrevious = ParcelableDamagePrevious(
            imageId = parcel.readString()!!,
            imageUrl = parcel.readString()!!,
            cropImageUrl = parcel.readString(),
            centerX = parcel.readFloat(),
            centerY = parcel.readFloat(),
            width = parcel.readFloat(),
            height = parcel.readFloat()
        )

        override fun newArray(size: Int): Array<ParcelableDamagePrevious?> = arrayOfNulls(size)
    }

}
