/*
 * Defines the listing categories as a sealed hierarchy, each with a numeric value and a tracking
 * label, and makes them Parcelable so they can travel in Android parcels. Home and New carry an
 * ordered list of CategorySubtype values, which they write as a count followed by each constant's
 * name and rebuild with valueOf. The remaining categories are singletons that write one int marker
 * and hand back the same object on read. Subtype queries return data only for Home and New, and
 * the tracking-name lookup falls back to CategorySubtype.UNDEFINED.
 */
package com.zalsafen.lantevex.base.domain.enums

import android.os.Parcel
import android.os.Parcelable

/**
 * The value numbers do not follow declaration order: New is 1 and Home is 2.
 */
sealed class CategoryType(
    val value: Int,
    val trackingName: String
) : Parcelable {

    /**
     * True for any Home or New instance, whether or not its subtype list is empty.
     */
    val isHomeOrNew: Boolean
        get() = this is Home || this is New

    val isHomeOrUndefined: Boolean
        get() = this is Home || this is Undefined

    /**
     * An empty subtype list on Home or New gives false, the same as every other category.
     */
    fun hasCategorySubtype(): Boolean = when (this) {
        is Home -> subcategoryTypes.isNotEmpty()
        is New -> subcategoryTypes.isNotEmpty()
        else -> false
    }

    /**
     * toList returns a new list, so callers cannot change the instance's own subtypes through it.
     */
    fun getCategorySubtype(): List<CategorySubtype> = when (this) {
        is Home -> subcategoryTypes.toList()
        is New -> subcategoryTypes.toList()
        else -> emptyList()
    }

    /**
     * Home(A, B) yields A's tracking name, while Home() or Garage yields UNDEFINED's.
     */
    fun getCategorySubtypeTrackingName(): String = getCategorySubtype().firstOrNull()?.trackingName
        ?: CategorySubtype.UNDEFINED.trackingName


    object Undefined : CategoryType(0, "UNDEFINED") {

        // Singletons only write a marker; the instance itself is restored on read
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Undefined> =
            object : Parcelable.Creator<Undefined> {
                override fun createFromParcel(parcel: Parcel) =
                    Undefined.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<Undefined>(size)
            }
    }

    /**
     * As a data class, two Home instances are equal when their subtype lists match in order.
     */
    data class Home(val subcategoryTypes: List<CategorySubtype>) : CategoryType(2, "HOME") {

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            // The count comes first so the creator knows how many name strings to read.
            writeInt(subcategoryTypes.size)
            // Names are turned back into constants with valueOf, so a string that matches no
            // CategorySubtype constant throws IllegalArgumentException on read.
            subcategoryTypes.forEach { writeString(it.name) }
        }

        override fun describeContents() = 0

        companion object {
            /**
             * Allows writing Home(A, B) with varargs, and Home() with no arguments gives an empty
             * list.
             */
            operator fun invoke(vararg subtypes: CategorySubtype) = Home(subtypes.toList())

            @JvmField
            val CREATOR: Parcelable.Creator<Home> =
                object : Parcelable.Creator<Home> {
                    override fun createFromParcel(parcel: Parcel) =
                        Home((0 until parcel.readInt()).map { CategorySubtype.valueOf(parcel.readString()!!) })

                    override fun newArray(size: Int) = arrayOfNulls<Home>(size)
                }
        }

    }

    /**
     * Uses the same parcel layout and creator pattern as Home.
     */
    data class New(val subcategoryTypes: List<CategorySubtype>) : CategoryType(1, "NEW") {

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(subcategoryTypes.size)
            subcategoryTypes.forEach { writeString(it.name) }
        }

        override fun describeContents() = 0

        companion object {
            operator fun invoke(vararg subtypes: CategorySubtype) = New(subtypes.toList())

            @JvmField
            val CREATOR: Parcelable.Creator<New> = object : Parcelable.Creator<New> {
                override fun createFromParcel(parcel: Parcel) =
                    New((0 until parcel.readInt()).map { CategorySubtype.valueOf(parcel.readString()!!) })

                override fun newArray(size: Int) = arrayOfNulls<New>(size)
            }
        }

    }

    /**
     * Follows the same one-int marker scheme as Undefined.
     */
    object Garage : CategoryType(3, "GARAGE") {
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Garage> =
            object : Parcelable.Creator<Garage> {
                override fun createFromParcel(parcel: Parcel) =
                    Garage.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<Garage>(size)
            }
    }

    object Land : CategoryType(4, "LAND") {
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Land> =
            object : Parcelable.Creator<Land> {
                override fun createFromParcel(parcel: Parcel) =
                    Land.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<Land>(size)
            }
    }

    object CommercialPremises : CategoryType(5, "COMMERCIAL_PREMISES") {
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<CommercialPremises> =
            object : Parcelable.Creator<CommercialPremises> {
                override fun createFromParcel(parcel: Parcel) =
                    CommercialPremises.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<CommercialPremises>(size)
            }
    }

    object Office : CategoryType(6, "OFFICE") {
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Office> =
            object : Parcelable.Creator<Office> {
                override fun createFromParcel(parcel: Parcel) =
                    Office.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<Office>(size)
            }
    }

    object BoxRoom : CategoryType(7, "BOX_ROOM") {
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<BoxRoom> =
            object : Parcelable.Creator<BoxRoom> {
                override fun createFromParcel(parcel: Parcel) =
                    BoxRoom.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<BoxRoom>(size)
            }
    }

    object Building : CategoryType(8, "BUILDING") {
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Building> =
            object : Parcelable.Creator<Building> {
                override fun createFromParcel(parcel: Parcel) =
                    Building.also { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<Building>(size)
            }
    }

}
