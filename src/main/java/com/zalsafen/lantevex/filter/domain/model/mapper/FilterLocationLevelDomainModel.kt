/*
 * Holds a pair of location levels, the current one and the next, and implements Parcelable by hand
 * instead of generating it. writeToParcel stores both enum names as strings in a fixed order, and
 * CREATOR reads them back in that same order through LocationLevel.valueOf.
 */
package com.zalsafen.lantevex.filter.domain.model.mapper

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.base.domain.enums.LocationLevel.COUNTRY

data class FilterLocationLevelDomainModel(
    val locationLevel: LocationLevel,
    val nextLocationLevel: LocationLevel,
) : Parcelable {

    /**
     * Derives the next level from the given one via nextOrSameLevel, so callers need to supply
     * only the current level.
     */
    constructor(
        locationLevel: LocationLevel
    ) : this(
        locationLevel = locationLevel,
        nextLocationLevel = locationLevel.nextOrSameLevel()
    )

    companion object {
        val default = FilterLocationLevelDomainModel(
            locationLevel = COUNTRY,
            nextLocationLevel = COUNTRY
        )

        @JvmField
        val CREATOR: Parcelable.Creator<FilterLocationLevelDomainModel> =
            object : Parcelable.Creator<FilterLocationLevelDomainModel> {
                // Reads must follow the writeToParcel order; a null string fails at !! and an
                // unknown name throws in valueOf.
                override fun createFromParcel(parcel: Parcel): FilterLocationLevelDomainModel {
                    return FilterLocationLevelDomainModel(
                        LocationLevel.valueOf(parcel.readString()!!),
                        LocationLevel.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<FilterLocationLevelDomainModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * False only when both levels are COUNTRY, which is exactly the default pair.
     */
    fun isValid(): Boolean {
        return nextLocationLevel != COUNTRY || locationLevel != COUNTRY
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(locationLevel.name)
        dest.writeString(nextLocationLevel.name)
    }
}
