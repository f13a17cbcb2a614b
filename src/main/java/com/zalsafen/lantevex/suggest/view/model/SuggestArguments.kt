/*
 * Parcelable arguments for the suggest screen that carry only which latest list to show,
 * suggestions or searches.
 */
package com.zalsafen.lantevex.suggest.view.model

import android.os.Parcel
import android.os.Parcelable

data class SuggestArguments(val latestViewType: LatestViewType) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the enum by its name, which createFromParcel turns back into a constant with valueOf.
     * A null or unknown name makes reading throw.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(latestViewType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestArguments> = object : Parcelable.Creator<SuggestArguments> {
            override fun createFromParcel(source: Parcel): SuggestArguments =
                SuggestArguments(LatestViewType.valueOf(source.readString()!!))
            override fun newArray(size: Int): Array<SuggestArguments?> = arrayOfNulls(size)
        }
    }

    enum class LatestViewType{
        SUGGESTIONS,
        SEARCHES
    }
}
