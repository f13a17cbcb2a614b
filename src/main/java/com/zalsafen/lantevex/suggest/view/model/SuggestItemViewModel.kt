/*
 * Defines suggestion rows for the UI, each wrapping a domain model, that can be saved to and
 * restored from an Android Parcel. Location and AllLevel write their fields in a fixed order in
 * writeToParcel, and their CREATOR companions read them back in that same order. A nullable
 * subtitle is written as a 0/1 presence int followed by Subtitle's own fields. Icon subclasses
 * rely on @Parcelize-generated code instead.
 */
package com.zalsafen.lantevex.suggest.view.model

import android.os.Parcel
import android.os.Parcelable
import com.zalsafen.lantevex.suggest.domain.model.PoiCategory
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel
import kotlinx.parcelize.Parcelize

sealed class SuggestItemViewModel {

    abstract val domainModel: SuggestItemDomainModel

    data class Location(
        override val domainModel: SuggestItemDomainModel,
        val showIsChildIndicator: Boolean = false,
        val title: String,
        val subtitle: Subtitle? = null,
        val icon: Icon? = null
    ) : SuggestItemViewModel(), Parcelable {
        companion object CREATOR : Parcelable.Creator<Location> {
            /**
             * Reads in the same order writeToParcel writes: domain model, flag, title, subtitle
             * marker plus fields, icon. Changing either side alone shifts every later read, and
             * the `!!` asserts throw if the domain model or title comes back null.
             */
            override fun createFromParcel(parcel: Parcel): Location = Location(
                domainModel = parcel.readParcelable(Location::class.java.classLoader)!!,
                showIsChildIndicator = parcel.readInt() != 0,
                title = parcel.readString()!!,
                subtitle = if (parcel.readInt() == 0) null else Subtitle.CREATOR.createFromParcel(parcel),
                icon = parcel.readParcelable(Location::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }

        data class Subtitle(
            val icon: Icon,
            val title: String
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Subtitle> {
                /**
                 * Mirrors writeToParcel below: the icon first, then the title.
                 */
                override fun createFromParcel(parcel: Parcel): Subtitle = Subtitle(
                    icon = parcel.readParcelable(Subtitle::class.java.classLoader)!!,
                    title = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<Subtitle?> = arrayOfNulls(size)
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeParcelable(icon, flags)
                    writeString(title)
                }
            }

            override fun describeContents(): Int = 0
        }

        /**
         * Written with writeParcelable, so the concrete subclass is recorded and readParcelable
         * rebuilds FromResource or Poi.
         */
        sealed class Icon : Parcelable {
            @Parcelize
            data class FromResource(val id: Int) : Icon()

            @Parcelize
            data class Poi(val poiCategory: PoiCategory) : Icon()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeParcelable(domainModel, flags)
                // Stored as 1 or 0, and the read treats any nonzero value as true.
                writeInt(if (showIsChildIndicator) 1 else 0)
                writeString(title)
                // Presence marker, so a null subtitle costs a single 0 and the next value read is
                // the icon.
                if (subtitle == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    subtitle.writeToParcel(dest, flags)
                }
                // A null icon is written as a null parcelable, and readParcelable returns null for
                // it.
                writeParcelable(icon, flags)
            }
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Unlike Location, it holds only a Location.Item domain model and has no icon or child
     * indicator.
     */
    data class AllLevel(
            override val domainModel: SuggestItemDomainModel.Location.Item,
            val title: String,
            val subtitle: Location.Subtitle?
    ) : SuggestItemViewModel(), Parcelable {
        companion object CREATOR : Parcelable.Creator<AllLevel> {
            /**
             * The order is domain model, title, then subtitle marker, matching writeToParcel
             * below.
             */
            override fun createFromParcel(parcel: Parcel): AllLevel = AllLevel(
                domainModel = parcel.readParcelable(AllLevel::class.java.classLoader)!!,
                title = parcel.readString()!!,
                subtitle = if(parcel.readInt() == 0) null else Location.Subtitle.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<AllLevel?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeParcelable(domainModel, flags)
                writeString(title)
                if(subtitle == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    subtitle.writeToParcel(dest, flags)
                }
            }
        }

        override fun describeContents(): Int = 0
    }

}
