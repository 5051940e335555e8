/*
 * Lets an image record cross Parcel boundaries, such as Intent extras. writeToParcel writes each
 * field in turn, and CREATOR rebuilds the record by reading them back. Strings and the date go in
 * directly, enums go in as their names, and the nested metadata goes through its own CREATOR.
 */
package app.selromex.mapper

import ai.selromex.tcheksdk.domain.SelromexImageType
import ai.selromex.tcheksdk.domain.SelromexImageTypeAdditional
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.domain.SelromexImageTypeInterior
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Fields go to the parcel in declaration order, and createFromParcel must read them in the same
 * order, since the parcel holds no field names.
 */
data class ParcelableSelromexImage(
    val id: String,
    val selromexId: String,
    val createdAt: Date,
    val thumbnailUrl: String,
    val url: String,
    val metadata: ParcelableSelromexImageMetadata?,
    val typeImage: SelromexImageType,
    val typeExterior: SelromexImageTypeExterior?,
    val typeInterior: SelromexImageTypeInterior?,
    val typeAdditional: SelromexImageTypeAdditional?,
    val isDeletable: Boolean
) : Parcelable {

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which the framework finds by reflection when
         * unparceling. Without it, reading fails with BadParcelableException.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableSelromexImage> {
            // Required strings use !!, so a null where a string is expected throws
            // NullPointerException instead of building a half-empty record.
            override fun createFromParcel(parcel: Parcel): ParcelableSelromexImage {
                // Each optional field is preceded by an int flag: 0 means null and a nonzero flag
                // means a value follows. Enums come back through valueOf, so renaming a constant
                // makes older parcels throw IllegalArgumentException.
                return ParcelableSelromexImage(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as Date,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().run { if (this == 0) null else ParcelableSelromexImageMetadata.CREATOR.createFromParcel(parcel) },
                    parcel.readString()!!.run { SelromexImageType.valueOf(this) },
                    parcel.readInt().run { if (this == 0) null else parcel.readString()!!.run { SelromexImageTypeExterior.valueOf(this) } },
                    parcel.readInt().run { if (this == 0) null else parcel.readString()!!.run { SelromexImageTypeInterior.valueOf(this) } },
                    parcel.readInt().run { if (this == 0) null else parcel.readString()!!.run { SelromexImageTypeAdditional.valueOf(this) } },
                    parcel.readInt() != 0
                )
            }

            // Entries stay null until the framework fills them.
            override fun newArray(size: Int): Array<ParcelableSelromexImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order must match the reads above: id, selromexId, createdAt, thumbnailUrl, url, then
        // the flagged fields and isDeletable.
        parcel.writeString(id)
        parcel.writeString(selromexId)
        // The Date goes through Java serialization, so the reader gets a new Date equal to this
        // one.
        parcel.writeSerializable(createdAt)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(url)
        // Metadata is written inline after its flag with no class name, so the reader calls
        // ParcelableSelromexImageMetadata.CREATOR itself.
        metadata?.run {
            parcel.writeInt(1)
            // Inside run, metadata is smart-cast to non-null because it is a val of this class.
            metadata.writeToParcel(parcel, flags)
        } ?: kotlin.run { parcel.writeInt(0) }
        // Example: an exterior image writes its type name, then 1 and the exterior name, then 0
        // for interior and 0 for additional.
        parcel.writeString(typeImage.name)
        typeExterior?.run {
            parcel.writeInt(1)
            parcel.writeString(typeExterior.name)
        } ?: kotlin.run { parcel.writeInt(0) }
        typeInterior?.run {
            parcel.writeInt(1)
            parcel.writeString(typeInterior.name)
        } ?: kotlin.run { parcel.writeInt(0) }
        typeAdditional?.run {
            parcel.writeInt(1)
            parcel.writeString(typeAdditional.name)
        } ?: kotlin.run { parcel.writeInt(0) }
        // The boolean is stored as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isDeletable) 1 else 0)
    }

    override fun toString(): String {
        // Lists all eleven fields in the same form as a data class's generated toString.
        return "ParcelableSelromexImage(id=$id, selromexId=$selromexId, createdAt=$createdAt, thumbnailUrl=$thumbnailUrl, url=$url, metadata=$metadata, typeImage=$typeImage, typeExterior=$typeExterior, typeInterior=$typeInterior, typeAdditional=$typeAdditional, isDeletable=$isDeletable)"
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

}
