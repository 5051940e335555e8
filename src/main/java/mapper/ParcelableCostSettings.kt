/*
 * Moves cost settings (id, class name, tax and currency) through an Android Parcel. writeToParcel
 * and CostSettingsCreator work as a pair, and their write and read sequences must stay aligned
 * field for field.
 */
package mapper

import android.os.Parcel
import android.os.Parcelable

data class ParcelableCostSettings(
    val id: String,
    val className: String,
    val tax: Float,
    val currency: String
) : Parcelable {
    override fun toString(): String =
        "ParcelableSelromexCostSettings(id=$id, className=$className, tax=$tax, currency=$currency)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(className)
        // tax is written as a raw float between two strings, so reordering it or changing its type
        // here without the same change in the creator shifts every later read.
        parcel.writeFloat(tax)
        parcel.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableCostSettings> = CostSettingsCreator()
    }

    class CostSettingsCreator : Parcelable.Creator<ParcelableCostSettings> {
        override fun createFromParcel(parcel: Parcel): ParcelableCostSettings = ParcelableCostSettings(
            id = parcel.readString()!!,
            className = parcel.readString()!!,
            tax = parcel.readFloat(),
            currency = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ParcelableCostSettings?> = arrayOfNulls(size)
    }

}
