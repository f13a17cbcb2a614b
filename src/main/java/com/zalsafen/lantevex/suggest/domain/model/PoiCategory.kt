/*
 * Lists point-of-interest categories, each with a numeric id, and lets them travel in Android
 * parcels, which carry the constant's name rather than its id.
 */
package com.zalsafen.lantevex.suggest.domain.model

import android.os.Parcel
import android.os.Parcelable

enum class PoiCategory(val id: Int) : Parcelable {
    UNDEFINED(0),
    AIRPORT(1),
    PARKING(2),
    ATM(3),
    SHOPPING_CENTER(4),
    POLICE_STATION(5),
    SCHOOL_CHILDREN(6),
    SCHOOL_PRIMARY(7),
    SCHOOL_SECONDARY(8),
    SCHOOL_FP(9),
    SCHOOL_OTHER(10),
    TRAIN(11),
    PHARMACY(12),
    GAS_STATION(13),
    HOSPITAL(14),
    SUBWAY(15),
    INDUSTRIAL_ESTATE(16),
    TRAMS(17),
    UNIVERSITY(18),
    CAP(19),
    NURSERY(20),
    /**
     * No constant has id 21, so from(21) returns UNDEFINED.
     */
    STADIUM(22),
    BEACH(23),
    MUSEUM(24),
    TOURIST_ATTRACTION(25),
    RECREATION_AREA(26),
    GOLF(27),
    MOUNTAIN_PASS(28),
    MOUNTAIN_PEAK(29),
    SPORTS_CENTER(30),
    SUBURBAN(31),
    SKI(32),
    CAPE(33),
    BULLRING(34),
    PARK_GARDEN(35),
    TRAM(36);

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        /**
         * Null or unknown ids fall back to UNDEFINED; for example from(36) gives TRAM and
         * from(null) gives UNDEFINED.
         */
        fun from(id: Int?): PoiCategory = values().firstOrNull { it.id == id } ?: UNDEFINED

        @JvmField
        val CREATOR: Parcelable.Creator<PoiCategory> = object : Parcelable.Creator<PoiCategory> {
            // valueOf throws when the stored name matches no constant, so renaming a constant
            // breaks reading parcels written before the rename.
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<PoiCategory>(size)
        }
    }
}
