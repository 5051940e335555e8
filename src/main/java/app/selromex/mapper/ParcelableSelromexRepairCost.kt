/*
 * Moves one repair cost line across a Parcel: a cost type, an amount, a damage severity with its
 * own type string, and a damage location. writeToParcel puts the five values in declaration order,
 * and the creator rebuilds the two enums from their names. costType and cost are vars, so they can
 * change after creation, and data class equality and hashCode then follow the changed values.
 */
package app.selromex.mapper

import ai.selromex.tcheksdk.domain.SelromexDamageLocation
import ai.selromex.tcheksdk.domain.SelromexDamageSeverity
import android.os.Parcel
import android.os.Parcelable

data class ParcelableSelromexRepairCost(
    var costType: String,
    var cost: Float,
    val severity: SelromexDamageSeverity,
    val severityType: String,
    val location: SelromexDamageLocation
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableSelromexRepairCost> {
            // Reads costType, cost, severity name, severityType and location name, matching
            // writeToParcel. The two enums are restored with valueOf, which throws on a name the
            // current enum lacks.
            override fun createFromParcel(parcel: Parcel): ParcelableSelromexRepairCost {
                // For data written here, the four readString()!! calls never meet null, because
                // every String field and both enum names are non-null.
                return ParcelableSelromexRepairCost(
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readString()!!.run { SelromexDamageSeverity.valueOf(this) },
                    parcel.readString()!!,
                    parcel.readString()!!.run { SelromexDamageLocation.valueOf(this) }
                )
            }

            override fun newArray(size: Int): Array<ParcelableSelromexRepairCost?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(costType)
        // writeFloat and readFloat carry the exact 32-bit value, so 149.99f comes back as the same
        // float.
        parcel.writeFloat(cost)
        // Enums go by name rather than ordinal, so reordering constants does no harm, but renaming
        // one breaks reading.
        parcel.writeString(severity.name)
        parcel.writeString(severityType)
        parcel.writeString(location.name)
    }

    override fun toString(): String {
        return "ParcelableSelromexRepairCost(costType=$costType, cost=$cost, severity=$severity, severityType=$severityType, location=$location)"
    }

    override fun describeContents(): Int {
        return 0
    }

}
