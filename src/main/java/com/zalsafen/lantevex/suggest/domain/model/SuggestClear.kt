/*
 * Wraps a single string as an inline value that Android can parcel by writing and reading that one
 * string.
 */
package com.zalsafen.lantevex.suggest.domain.model

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class SuggestClear(val value: String): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestClear> = object : Parcelable.Creator<SuggestClear> {
            // The non-null assertion throws if the parcel holds a null string at this position.
            override fun createFromParcel(source: Parcel): SuggestClear = SuggestClear(source.readString()!!)
            override fun newArray(size: Int): Array<SuggestClear?> = arrayOfNulls(size)
        }
    }
}
