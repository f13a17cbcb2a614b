/*
 * Parcelable pair of a province name and a numeric id. writeToParcel writes the name and then the
 * id, and Creator reads them in that same order to rebuild an equal instance.
 */
package com.zalsafen.lantevex.navigation.contact.model

import android.os.Parcel
import android.os.Parcelable

class ProvinceArgument constructor(val name: String, val id: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProvinceArgument> = Creator()
    }

    class Creator : Parcelable.Creator<ProvinceArgument> {
        override fun createFromParcel(parcel: Parcel): ProvinceArgument =
            with(parcel) {
                // readString() is nullable, and !! throws if the parcel holds a null where the
                // name should be. The name must be read before the id.
                ProvinceArgument(readString()!!, readInt())
            }

        override fun newArray(size: Int): Array<ProvinceArgument?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProvinceArgument) return false

        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProvinceArgument(name=$name, id=$id)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeInt(id)
        }
    }
}
