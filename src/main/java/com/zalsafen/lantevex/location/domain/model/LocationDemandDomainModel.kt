/*
 * Holds a chosen location as four bare numeric level ids plus five named levels, from country down
 * to neighbourhood, and renders it as comma-joined strings or a short display name. It implements
 * Parcelable by hand. writeToParcel writes the four ints and then each level in turn, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * The level ids stay private and leave the object only through the two string forms and the
 * parcel.
 */
package com.zalsafen.lantevex.location.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LocationDemandDomainModel(
        private val level1Id: Int,
        private val level3Id: Int,
        private val level4Id: Int,
        private val level6Id: Int,
        val country: LocationLevelDomainModel.Country,
        val province: LocationLevelDomainModel.Province,
        val locality: LocationLevelDomainModel.Locality,
        val district: LocationLevelDomainModel.District,
        val neighbourhood: LocationLevelDomainModel.Neighbourhood) : Parcelable {

    companion object {

        @Deprecated("Avoid use this method. It's a patch used in SuggestionActivity")
        fun any(): LocationDemandDomainModel {
            // All names are empty, so toStringDescription returns null for this value and
            // toStringLocation gives 724 followed by eight zeros.
            return LocationDemandDomainModel(0,
                    0,
                    0,
                    0,
                    LocationLevelDomainModel.Country("", 724),
                    LocationLevelDomainModel.Province("", 0),
                    LocationLevelDomainModel.Locality("", 0),
                    LocationLevelDomainModel.District("", 0),
                    LocationLevelDomainModel.Neighbourhood("", 0))

        }

        @JvmField
        val CREATOR: Parcelable.Creator<LocationDemandDomainModel> = Creator()
    }

    /**
     * Fourteen fields: each level's name then id, with the bare level ids slotted between them;
     * names are not trimmed.
     */
    fun toLongStringLocation(): String {
        return "${country.name}," +
                "${country.id}," +
                "$level1Id," +
                "${province.name}," +
                "${province.id}," +
                "$level3Id," +
                "$level4Id," +
                "${locality.name}," +
                "${locality.id}," +
                "$level6Id," +
                "${district.name}," +
                "${district.id}," +
                "${neighbourhood.name}," +
                "${neighbourhood.id}"
    }

    /**
     * Same order as toLongStringLocation without the names, giving nine ids.
     */
    fun toStringLocation(): String {
        return "${country.id}," +
                "$level1Id," +
                "${province.id}," +
                "$level3Id," +
                "$level4Id," +
                "${locality.id}," +
                "$level6Id," +
                "${district.id}," +
                "${neighbourhood.id}"
    }

    /**
     * Picks the most specific non-empty name, from neighbourhood up to province; country is never
     * used. A name of only spaces counts as non-empty and trims to an empty string, and null means
     * all four names are empty.
     */
    fun toStringDescription(): String? {
        return (if (neighbourhood.name.isNotEmpty()) neighbourhood.name
        else if (district.name.isNotEmpty()) district.name
        else if (locality.name.isNotEmpty()) locality.name
        else if (province.name.isNotEmpty()) province.name
        else null)?.trim()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this.writeInt(level1Id)
        this.writeInt(level3Id)
        this.writeInt(level4Id)
        this.writeInt(level6Id)
        country.writeToParcel(dest, flags)
        province.writeToParcel(dest, flags)
        locality.writeToParcel(dest, flags)
        district.writeToParcel(dest, flags)
        neighbourhood.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<LocationDemandDomainModel> {

        override fun createFromParcel(parcel: Parcel): LocationDemandDomainModel = with(parcel) {
            LocationDemandDomainModel(this.readInt(),
                    this.readInt(),
                    this.readInt(),
                    this.readInt(),
                    parcelableCreator<LocationLevelDomainModel.Country>().createFromParcel(parcel),
                    parcelableCreator<LocationLevelDomainModel.Province>().createFromParcel(parcel),
                    parcelableCreator<LocationLevelDomainModel.Locality>().createFromParcel(parcel),
                    parcelableCreator<LocationLevelDomainModel.District>().createFromParcel(parcel),
                    parcelableCreator<LocationLevelDomainModel.Neighbourhood>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LocationDemandDomainModel?> = arrayOfNulls(size)
    }

}
