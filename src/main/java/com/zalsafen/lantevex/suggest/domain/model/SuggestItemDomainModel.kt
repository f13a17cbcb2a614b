/*
 * Models the kinds of suggestion a search can return as one closed family of types, each of which
 * can be passed through an Android Parcel. Every variant carries the shown text `suggest` and
 * writes its own fields by hand in writeToParcel. Its nested Creator reads those fields back in
 * exactly the same order, so the writer and the reader of each variant must always be changed
 * together. Equality and hashing are also written by hand over all of a variant's fields. isRadial
 * sorts every variant into one of two groups.
 */
package com.zalsafen.lantevex.suggest.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel

/**
 * Because the class is sealed, every subtype is declared in this file, which lets the `when` in
 * isRadial cover all cases with no else. The parent has no CREATOR. writeParcelable on any item
 * records the concrete class name, so reading it back finds that subtype's own CREATOR.
 */
sealed class SuggestItemDomainModel : Parcelable {

    /**
     * Every writeToParcel below writes this first, so it is always the first string of any of
     * these parcels.
     */
    abstract val suggest: String

    /**
     * The parcel for this variant holds a single string and nothing else.
     */
    class SearchText(override val suggest: String) : SuggestItemDomainModel() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(suggest)
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors; every variant here does
         * the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchText> = Creator()
        }

        class Creator : Parcelable.Creator<SearchText> {

            override fun createFromParcel(parcel: Parcel): SearchText {
                // readString is nullable, so the !! makes a missing or misaligned value throw
                // NullPointerException rather than build an item with a null text.
                return SearchText(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SearchText?> {
                // The platform fills this array afterwards; it starts with `size` null slots.
                return arrayOfNulls(size)
            }
        }

        /**
         * Only `suggest` decides equality. Because the check is `is SearchText`, an item of
         * another variant with the same text is never equal.
         */
        override fun equals(other: Any?): Boolean {

            if (this === other) return true
            if (other !is SearchText) return false

            if (suggest != other.suggest) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes the one field that equals compares, so equal items always hash alike.
            return suggest.hashCode()
        }

        override fun toString(): String {
            return "SearchText(suggest=$suggest)"
        }
    }

    /**
     * Both location variants expose coordinate and locations here, so callers can read them after
     * a single `is Location` check without narrowing further.
     */
    sealed class Location : SuggestItemDomainModel() {

        abstract val coordinate: CoordinateDomainModel

        abstract val locations: LocationsDomainModel

        /**
         * Differs from LastLevel only by also carrying nextLocationLevel.
         */
        class Item(
            override val suggest: String,
            override val coordinate: CoordinateDomainModel,
            override val locations: LocationsDomainModel,
            val locationLevel: LocationLevel,
            val nextLocationLevel: LocationLevel,
            val value: String
        ) : Location() {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Field order is suggest, coordinate, locations, locationLevel, nextLocationLevel,
                // value. createFromParcel reads in that same order, and moving any write without
                // the matching read shifts every later field.
                with(dest) {
                    writeString(suggest)
                    writeParcelable(coordinate, flags)
                    writeParcelable(locations, flags)
                    // Enums are stored by their name, so LocationLevel.valueOf on the reading side
                    // throws IllegalArgumentException if the string matches no constant.
                    writeString(locationLevel.name)
                    writeString(nextLocationLevel.name)
                    writeString(value)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Item> = Creator()
            }

            class Creator : Parcelable.Creator<Item> {

                override fun createFromParcel(parcel: Parcel): Item {
                    return with(parcel) {
                        // The app class's own loader is passed to readParcelable so that the
                        // nested model classes named in the parcel can be resolved. The !! turns a
                        // null entry into an immediate failure.
                        Item(
                            readString()!!,
                            readParcelable<CoordinateDomainModel>(Item::class.java.classLoader)!!,
                            readParcelable<LocationsDomainModel>(Item::class.java.classLoader)!!,
                            LocationLevel.valueOf(readString()!!),
                            LocationLevel.valueOf(readString()!!),
                            readString()!!
                        )
                    }
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * All six fields are compared, with the nested models relying on their own equals.
             */
            override fun equals(other: Any?): Boolean {

                if (this === other) return true
                if (other !is Item) return false

                if (suggest != other.suggest) return false
                if (coordinate != other.coordinate) return false
                if (locations != other.locations) return false
                if (locationLevel != other.locationLevel) return false
                if (nextLocationLevel != other.nextLocationLevel) return false
                if (value != other.value) return false

                return true
            }

            override fun hashCode(): Int {
                // Each step folds in the next field as 31 * result + hash, and Int overflow simply
                // wraps. For example, hashes 1 then 2 give 31 * 1 + 2 = 33, and the next field
                // multiplies 33 by 31 before it is added.
                var result = suggest.hashCode()
                result = 31 * result + coordinate.hashCode()
                result = 31 * result + locations.hashCode()
                result = 31 * result + locationLevel.hashCode()
                result = 31 * result + nextLocationLevel.hashCode()
                result = 31 * result + value.hashCode()
                return result
            }

            override fun toString(): String {
                return "Item(suggest=$suggest, coordinate=$coordinate, locations=$locations, " +
                    "locationLevel=$locationLevel, nextLocationLevel=$nextLocationLevel, value=$value)"
            }
        }

        /**
         * The same layout as Item without nextLocationLevel, so its parcel holds five entries
         * instead of six.
         */
        class LastLevel(
            override val suggest: String,
            override val coordinate: CoordinateDomainModel,
            override val locations: LocationsDomainModel,
            val locationLevel: LocationLevel,
            val value: String
        ) : Location() {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The same order as Item minus nextLocationLevel: the enum name comes right after
                // locations, and value comes last.
                with(dest) {
                    writeString(suggest)
                    writeParcelable(coordinate, flags)
                    writeParcelable(locations, flags)
                    writeString(locationLevel.name)
                    writeString(value)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LastLevel> = Creator()
            }

            class Creator : Parcelable.Creator<LastLevel> {

                override fun createFromParcel(parcel: Parcel): LastLevel {
                    return with(parcel) {
                        // Reads mirror the five writes above one for one.
                        LastLevel(
                            readString()!!,
                            readParcelable<CoordinateDomainModel>(LastLevel::class.java.classLoader)!!,
                            readParcelable<LocationsDomainModel>(LastLevel::class.java.classLoader)!!,
                            LocationLevel.valueOf(readString()!!),
                            readString()!!
                        )
                    }
                }

                override fun newArray(size: Int): Array<LastLevel?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Compares all five fields. An Item and a LastLevel never compare equal, even when
             * their shared fields match.
             */
            override fun equals(other: Any?): Boolean {

                if (this === other) return true
                if (other !is LastLevel) return false

                if (suggest != other.suggest) return false
                if (coordinate != other.coordinate) return false
                if (locations != other.locations) return false
                if (locationLevel != other.locationLevel) return false
                if (value != other.value) return false

                return true
            }

            /**
             * Uses the same 31-multiplier fold as Item, over five fields.
             */
            override fun hashCode(): Int {
                var result = suggest.hashCode()
                result = 31 * result + coordinate.hashCode()
                result = 31 * result + locations.hashCode()
                result = 31 * result + locationLevel.hashCode()
                result = 31 * result + value.hashCode()
                return result
            }

            override fun toString(): String {
                return "LastLevel(suggest=$suggest, coordinate=$coordinate, locations=$locations, " +
                    "locationLevel=$locationLevel, value=$value)"
            }
        }
    }

    /**
     * Has a coordinate but no locations, and it is not a Location subtype, so an `is Location`
     * check never matches it.
     */
    class ZipCode(
        override val suggest: String,
        val coordinate: CoordinateDomainModel,
        val suggestClear: SuggestClear
    ) : SuggestItemDomainModel() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(suggest)
                writeParcelable(coordinate, flags)
                // suggestClear is written inline, not through writeParcelable, so no class name
                // precedes it. The reader must therefore know the type and call
                // SuggestClear.CREATOR at this exact position.
                suggestClear.writeToParcel(this, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ZipCode> = Creator()
        }

        class Creator : Parcelable.Creator<ZipCode> {

            override fun createFromParcel(parcel: Parcel): ZipCode {
                return with(parcel) {
                    // The order is text, then coordinate, then the inline SuggestClear, which
                    // mirrors writeToParcel.
                    ZipCode(
                        readString()!!,
                        readParcelable<CoordinateDomainModel>(ZipCode::class.java.classLoader)!!,
                        SuggestClear.CREATOR.createFromParcel(this)
                    )
                }
            }

            override fun newArray(size: Int): Array<ZipCode?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * All three fields take part, with suggestClear compared through its own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ZipCode) return false

            if (suggest != other.suggest) return false
            if (coordinate != other.coordinate) return false
            if (suggestClear != other.suggestClear) return false

            return true
        }

        /**
         * Folds the three fields in the same order as equals checks them.
         */
        override fun hashCode(): Int {
            var result = suggest.hashCode()
            result = 31 * result + coordinate.hashCode()
            result = 31 * result + suggestClear.hashCode()
            return result
        }

        override fun toString(): String {
            return "ZipCode(suggest=$suggest, coordinate=$coordinate, suggestClear=$suggestClear)"
        }
    }

    /**
     * The category goes into the parcel inline, while the coordinate and the bounding box are
     * written as self-describing parcelables.
     */
    class Poi(
        override val suggest: String,
        val poiCategory: PoiCategory,
        val coordinate: CoordinateDomainModel,
        val mapBoundingBox: BoundingBoxDomainModel
    ) : SuggestItemDomainModel() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(suggest)
                // The category is written inline second, so the reader must call
                // PoiCategory.CREATOR right after reading the text and before either
                // readParcelable.
                poiCategory.writeToParcel(this, flags)
                writeParcelable(coordinate, flags)
                writeParcelable(mapBoundingBox, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Poi> = Creator()
        }

        class Creator : Parcelable.Creator<Poi> {

            override fun createFromParcel(parcel: Parcel): Poi {
                return with(parcel) {
                    // Reads text, inline category, coordinate, then bounding box; this sequence
                    // must match writeToParcel exactly.
                    Poi(
                        readString()!!,
                        PoiCategory.CREATOR.createFromParcel(
                            this),
                        readParcelable<CoordinateDomainModel>(Poi::class.java.classLoader)!!,
                        readParcelable<BoundingBoxDomainModel>(Poi::class.java.classLoader)!!
                    )
                }
            }

            override fun newArray(size: Int): Array<Poi?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * All four fields must match. Because of the `is Poi` check, a Geo holding identical
         * values is still not equal.
         */
        override fun equals(other: Any?): Boolean {

            if (this === other) return true
            if (other !is Poi) return false

            if (suggest != other.suggest) return false
            if (poiCategory != other.poiCategory) return false
            if (coordinate != other.coordinate) return false
            if (mapBoundingBox != other.mapBoundingBox) return false

            return true
        }

        /**
         * Folds the four fields in declaration order, using the same 31-multiplier scheme.
         */
        override fun hashCode(): Int {
            var result = suggest.hashCode()
            result = 31 * result + poiCategory.hashCode()
            result = 31 * result + coordinate.hashCode()
            result = 31 * result + mapBoundingBox.hashCode()
            return result
        }

        override fun toString(): String {
            return "Poi(suggest=$suggest, poiCategory=$poiCategory, coordinate=$coordinate, " +
                "mapBoundingBox=$mapBoundingBox)"
        }
    }

    /**
     * Same fields and parcel layout as Poi, but a separate type, so callers and isRadial can tell
     * the two apart.
     */
    class Geo(
        override val suggest: String,
        val poiCategory: PoiCategory,
        val coordinate: CoordinateDomainModel,
        val mapBoundingBox: BoundingBoxDomainModel
    ) : SuggestItemDomainModel() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order is identical to Poi's: text, inline category, coordinate, bounding
            // box.
            with(dest) {
                writeString(suggest)
                poiCategory.writeToParcel(this, flags)
                writeParcelable(coordinate, flags)
                writeParcelable(mapBoundingBox, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Geo> = Creator()
        }

        class Creator : Parcelable.Creator<Geo> {

            override fun createFromParcel(parcel: Parcel): Geo {
                return with(parcel) {
                    // The category comes from PoiCategory.CREATOR reading in place, between the
                    // text and the two parcelables.
                    Geo(
                        readString()!!,
                        PoiCategory.CREATOR.createFromParcel(
                            this),
                        readParcelable<CoordinateDomainModel>(Geo::class.java.classLoader)!!,
                        readParcelable<BoundingBoxDomainModel>(Geo::class.java.classLoader)!!
                    )
                }
            }

            override fun newArray(size: Int): Array<Geo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A Poi with the same four values fails the `is Geo` check, so it is never equal to a Geo.
         */
        override fun equals(other: Any?): Boolean {

            if (this === other) return true
            if (other !is Geo) return false

            if (suggest != other.suggest) return false
            if (poiCategory != other.poiCategory) return false
            if (coordinate != other.coordinate) return false
            if (mapBoundingBox != other.mapBoundingBox) return false

            return true
        }

        /**
         * Hashes the same four fields that equals compares, in the same order.
         */
        override fun hashCode(): Int {
            var result = suggest.hashCode()
            result = 31 * result + poiCategory.hashCode()
            result = 31 * result + coordinate.hashCode()
            result = 31 * result + mapBoundingBox.hashCode()
            return result
        }

        override fun toString(): String {
            return "Geo(suggest=$suggest, poiCategory=$poiCategory, coordinate=$coordinate, " +
                "mapBoundingBox=$mapBoundingBox)"
        }
    }

    /**
     * Returns true only for Poi and Geo. For example, a Location.LastLevel matches `is Location`
     * and yields false. Since the `when` has no else, adding a new subtype stops compilation here
     * until it is placed in one of the two groups.
     */
    fun isRadial() = when (this) {
        is SearchText,
        is Location,
        is ZipCode -> false
        is Poi,
        is Geo -> true
    }
}
