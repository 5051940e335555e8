/*
 * Parcels a device description for Android IPC: ids, a serial number, three optional URLs and a
 * SelromexDeviceMode. DeviceCreator reads the eight values back in write order. The nullable
 * strings round-trip as null, while id and serialNumber are forced non-null on read.
 */
package mapper

import ai.selromex.tcheksdk.domain.SelromexDeviceMode
import android.os.Parcel
import android.os.Parcelable

data class ParcelableDevice(
    val id: String,
    val localId: String?,
    val ipMachine: String?,
    val serialNumber: String,
    val baseUrl: String?,
    val parseUrl: String?,
    val altoUrl: String?,
    val mode: SelromexDeviceMode
) : Parcelable {
    override fun toString(): String =
        "ParcelableSelromexDevice(id=$id, localId=$localId, ipMachine=$ipMachine, serialNumber=$serialNumber, baseUrl=$baseUrl, parseUrl=$parseUrl, altoUrl=$altoUrl, mode=$mode)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(localId)
        parcel.writeString(ipMachine)
        parcel.writeString(serialNumber)
        parcel.writeString(baseUrl)
        parcel.writeString(parseUrl)
        parcel.writeString(altoUrl)
        // The enum is stored by constant name, so renaming a SelromexDeviceMode constant breaks
        // reading parcels written under the old name.
        parcel.writeString(mode.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableDevice> = DeviceCreator()
    }

    class DeviceCreator : Parcelable.Creator<ParcelableDevice> {
        override fun createFromParcel(parcel: Parcel): ParcelableDevice = ParcelableDevice(
            id = parcel.readString()!!,
            localId = parcel.readString(),
            ipMachine = parcel.readString(),
            serialNumber = parcel.readString()!!,
            baseUrl = parcel.readString(),
            parseUrl = parcel.readString(),
            altoUrl = parcel.readString(),
            mode = SelromexDeviceMode.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<ParcelableDevice?> = arrayOfNulls(size)
    }

}
