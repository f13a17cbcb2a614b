/*
 * Holds a city's name, numeric id and zone as a value that can be written to a Parcel and rebuilt
 * from it, and that compares equal field by field.
 */
package com.zalsafen.lantevex.navigation.contact.model

import android.os.Parcel
import android.os.Parcelable

class CityArgument(
    val name: String,
    val id: Int,
    val zone: String
) : Parcelable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityArgument) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (zone != other.zone) return false

        return true
    }

    /**
     * Combines the three fields with the usual 31 multiplier, so two objects that are equal under
     * equals also share a hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id
        result = 31 * result + zone.hashCode()
        return result
    }

    override fun toString(): String =
        "CityArgument(name=$name, id=$id, zone=$zone)"


    override fun describeContents(): Int = 0

    /**
     * Writes name, id and zone in this order, and createFromParcel must read them back in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeInt(this.id)
        parcel.writeString(this.zone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityArgument> =
            object : Parcelable.Creator<CityArgument> {
                // The !! throws if a null string is read, but writeToParcel never writes null
                // because name and zone are non-null types.
                override fun createFromParcel(source: Parcel): CityArgument = CityArgument(
                    name = source.readString()!!,
                    id = source.readInt(),
                    zone = source.readString()!!
                )

                override fun newArray(size: Int): Array<CityArgument?> = arrayOfNulls(size)
            }
    }
}
