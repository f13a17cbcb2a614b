/*
 * Arguments for the matched-demand list, written to and read from a Parcel by hand. The reader
 * must consume the fields in exactly the order the writer emits them. The nested frequency, filter
 * and push objects each parcel themselves in sequence.
 */
package com.zalsafen.lantevex.navigation.demands.model

import android.os.Parcel
import android.os.Parcelable

data class DemandMatchedListArguments(
    val id: String,
    val title: String,
    private val frequency: AlertFrequencyArgument,
    val demandsMatchedListFilter: DemandsMatchedListFilter,
    val demandMatchedListPush: DemandMatchedListPush? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // The frequency is private, yet it is still parcelled, so that the screen restores it.
        frequency.writeToParcel(dest, flags)
        demandsMatchedListFilter.writeToParcel(dest, flags)
        // A 0/1 int flag marks whether the optional push follows, and the reader checks it before
        // reading the push.
        if (demandMatchedListPush == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            demandMatchedListPush.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DemandMatchedListArguments> {
        /**
         * Both strings pass through checkNotNull, so a parcel holding null id or title throws.
         */
        override fun createFromParcel(parcel: Parcel): DemandMatchedListArguments =
            DemandMatchedListArguments(
                checkNotNull(parcel.readString()),
                checkNotNull(parcel.readString()),
                AlertFrequencyArgument.CREATOR.createFromParcel(parcel),
                DemandsMatchedListFilter.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    DemandMatchedListPush.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int): Array<DemandMatchedListArguments?> = arrayOfNulls(size)
    }
}
