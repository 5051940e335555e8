/*
 * Moves a third-party vehicle report across a Parcel: four strings, two optional period longs, an
 * importation flag, optional counts and optional condition answers. writeToParcel and
 * ThirdPartyReportCreator.createFromParcel walk the same twenty fields in the same order. The
 * private Parcel extensions at the end give every nullable value the same encoding on both sides.
 * The companion's CREATOR only points at the named creator object, and @JvmField exposes it as the
 * static CREATOR field that Parcel looks up.
 */
package app.selromex.mapper

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable form of SelromexThirdPartyReport, carried inside ParcelableSelromexScan. Fields are
 * written and read in declaration order; each nullable number or flag is preceded by an int
 * presence flag (1 then the value, or a lone 0), and booleans travel as 1 or 0.
 */
data class ParcelableSelromexThirdPartyReport(
    val client: String,
    val make: String,
    val model: String,
    val version: String,
    val periodStart: Long?,
    val periodEnd: Long?,
    val importation: Boolean,
    val mileage: Int?,
    val keysCount: Int?,
    val tiresUsageDistance: Int?,
    val frontTiresMoreThan: Boolean?,
    val backTiresMoreThan: Boolean?,
    val vehicleIsFunctional: Boolean?,
    val vehicleHasBeenAccidented: Boolean?,
    val engineIsFunctional: Boolean?,
    val gearBoxIsFunctional: Boolean?,
    val directionIsFunctional: Boolean?,
    val brakingSystemIsFunctional: Boolean?,
    val timingBeltIsUpToDate: Boolean?,
    val vehicleOverhaulUpToDate: Boolean?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(client)
        out.writeString(make)
        out.writeString(model)
        out.writeString(version)
        out.writeNullableLong(periodStart)
        out.writeNullableLong(periodEnd)
        // importation is non-null, so it goes out as a bare int with no presence flag: 1 for true,
        // 0 for false.
        out.writeInt(if (importation) 1 else 0)
        out.writeNullableInt(mileage)
        out.writeNullableInt(keysCount)
        out.writeNullableInt(tiresUsageDistance)
        out.writeNullableBoolean(frontTiresMoreThan)
        out.writeNullableBoolean(backTiresMoreThan)
        out.writeNullableBoolean(vehicleIsFunctional)
        out.writeNullableBoolean(vehicleHasBeenAccidented)
        out.writeNullableBoolean(engineIsFunctional)
        out.writeNullableBoolean(gearBoxIsFunctional)
        out.writeNullableBoolean(directionIsFunctional)
        out.writeNullableBoolean(brakingSystemIsFunctional)
        out.writeNullableBoolean(timingBeltIsUpToDate)
        out.writeNullableBoolean(vehicleOverhaulUpToDate)
    }

    object ThirdPartyReportCreator : Parcelable.Creator<ParcelableSelromexThirdPartyReport> {

        /**
         * Named arguments tie each read to its field, but the reads still run top to bottom and
         * must follow the write order exactly. The four readString()!! calls throw if a string
         * slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableSelromexThirdPartyReport {
            return ParcelableSelromexThirdPartyReport(
                client = parcel.readString()!!,
                make = parcel.readString()!!,
                model = parcel.readString()!!,
                version = parcel.readString()!!,
                periodStart = parcel.readNullableLong(),
                periodEnd = parcel.readNullableLong(),
                importation = parcel.readInt() != 0,
                mileage = parcel.readNullableInt(),
                keysCount = parcel.readNullableInt(),
                tiresUsageDistance = parcel.readNullableInt(),
                frontTiresMoreThan = parcel.readNullableBoolean(),
                backTiresMoreThan = parcel.readNullableBoolean(),
                vehicleIsFunctional = parcel.readNullableBoolean(),
                vehicleHasBeenAccidented = parcel.readNullableBoolean(),
                engineIsFunctional = parcel.readNullableBoolean(),
                gearBoxIsFunctional = parcel.readNullableBoolean(),
                directionIsFunctional = parcel.readNullableBoolean(),
                brakingSystemIsFunctional = parcel.readNullableBoolean(),
                timingBeltIsUpToDate = parcel.readNullableBoolean(),
                vehicleOverhaulUpToDate = parcel.readNullableBoolean()
            )
        }

        override fun newArray(size: Int): Array<ParcelableSelromexThirdPartyReport?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ThirdPartyReportCreator
    }
}

/**
 * Writes a lone 0 for null, or a 1 followed by the long. For example, a null periodStart writes 0,
 * while 1700 writes 1 and then the long 1700.
 */
private fun Parcel.writeNullableLong(value: Long?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeLong(value)
    }
}

private fun Parcel.writeNullableInt(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

private fun Parcel.writeNullableBoolean(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // A present Boolean takes two ints: false writes 1, 0 and true writes 1, 1. Neither can be
        // mistaken for the lone 0 that stands for null.
        writeInt(if (value) 1 else 0)
    }
}

/**
 * Reads the presence int first and the value only when that int is non-zero. Each reader therefore
 * consumes exactly what its writer wrote: one int for null, otherwise two slots.
 */
private fun Parcel.readNullableLong(): Long? = if (readInt() != 0) readLong() else null

private fun Parcel.readNullableInt(): Int? = if (readInt() != 0) readInt() else null

private fun Parcel.readNullableBoolean(): Boolean? = if (readInt() != 0) readInt() != 0 else null
