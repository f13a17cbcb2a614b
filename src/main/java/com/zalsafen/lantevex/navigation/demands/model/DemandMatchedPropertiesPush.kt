/*
 * Parcelable pair of a property id and its match type. The match type is stored by its enum name.
 */
package com.zalsafen.lantevex.navigation.demands.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.MatchType

data class DemandMatchedPropertiesPush(val id: String, val matchType: MatchType) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The enum goes out as its name, so renaming a MatchType constant breaks reading older
        // parcels.
        dest.writeString(matchType.name)
    }

    companion object CREATOR : Parcelable.Creator<DemandMatchedPropertiesPush> {
        override fun createFromParcel(parcel: Parcel): DemandMatchedPropertiesPush =
            DemandMatchedPropertiesPush(
                id = checkNotNull(parcel.readString()),
                matchType = MatchType.valueOf(checkNotNull(parcel.readString()))
            )

        override fun newArray(size: Int): Array<DemandMatchedPropertiesPush?> = arrayOfNulls(size)
    }
}
