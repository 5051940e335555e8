/*
 * Converts a vehicle's id and five optional text fields to and from an Android Parcel.
 * writeToParcel writes the six strings in a fixed order, and VehicleCreator reads them back in
 * that same order.
 */
package app.selromex.mapper

import android.os.Parcel
import android.os.Parcelable

data class ParcelableSelromexVehicle(
    val id: String,
    var immat: String?,
    var brand: String?,
    var model: String?,
    var vin: String?,
    var color: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Only id is assumed non-null. The other five may be null, which writeString records as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(immat)
        out.writeString(brand)
        out.writeString(model)
        out.writeString(vin)
        out.writeString(color)
    }

    object VehicleCreator : Parcelable.Creator<ParcelableSelromexVehicle> {

        /**
         * The !! on id holds because writeToParcel always writes a non-null id.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableSelromexVehicle {
            return ParcelableSelromexVehicle(
                id = parcel.readString()!!,
                immat = parcel.readString(),
                brand = parcel.readString(),
                model = parcel.readString(),
                vin = parcel.readString(),
                color = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ParcelableSelromexVehicle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = VehicleCreator
    }
}
