/*
 * Models an ad category as a sealed hierarchy: seven singleton categories with codes 0 and 3 to 8,
 * plus Home (2) and New (1), which carry a list of CategorySubtype. Every variant implements
 * Parcelable by hand. Singletons write one placeholder int and read back the same instance, while
 * Home and New write a count followed by the subtype names. The shared getters at the bottom
 * branch on the variant and treat only Home and New as having subtypes.
 */
package com.fenlelia.lantevex.base.domain.enums

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable is declared on the base, but each subclass supplies its own writeToParcel and
 * CREATOR; the written data does not name the subclass, so a parcel must be read with the CREATOR
 * of the class that wrote it.
 */
sealed class CategoryType(val value: Int, val trackingName: String) : Parcelable {
    object Undefined : CategoryType(0, "UNDEFINED") {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Undefined> {
            override fun createFromParcel(parcel: Parcel): Undefined {
                // Consumes the placeholder int written by writeToParcel so the parcel position
                // stays aligned for whatever is read next; the value itself is ignored.
                parcel.readInt()
                return Undefined
            }

            override fun newArray(size: Int): Array<Undefined?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a constant placeholder; no state needs saving because createFromParcel
            // returns the singleton instance.
            dest.writeInt(1)
        }
    }

    object Garage : CategoryType(3, "GARAGE") {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Garage> {
            override fun createFromParcel(parcel: Parcel): Garage {
                parcel.readInt()
                return Garage
            }

            override fun newArray(size: Int): Array<Garage?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object Land : CategoryType(4, "LAND") {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Land> {
            override fun createFromParcel(parcel: Parcel): Land {
                parcel.readInt()
                return Land
            }

            override fun newArray(size: Int): Array<Land?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object CommercialPremises : CategoryType(5, "COMMERCIAL_PREMISES") {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CommercialPremises> {
            override fun createFromParcel(parcel: Parcel): CommercialPremises {
                parcel.readInt()
                return CommercialPremises
            }

            override fun newArray(size: Int): Array<CommercialPremises?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object Office : CategoryType(6, "OFFICE") {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Office> {
            override fun createFromParcel(parcel: Parcel): Office {
                parcel.readInt()
                return Office
            }

            override fun newArray(size: Int): Array<Office?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object BoxRoom : CategoryType(7, "BOX_ROOM") {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BoxRoom> {
            override fun createFromParcel(parcel: Parcel): BoxRoom {
                parcel.readInt()
                return BoxRoom
            }

            override fun newArray(size: Int): Array<BoxRoom?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object Building : CategoryType(8, "BUILDING") {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Building> {
            override fun createFromParcel(parcel: Parcel): Building {
                parcel.readInt()
                return Building
            }

            override fun newArray(size: Int): Array<Building?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Data class, so equality compares the subtype list element by element and in order:
     * Home(FLAT, LOFT) is not equal to Home(LOFT, FLAT).
     */
    data class Home(val subcategoryTypes: List<CategorySubtype>) : CategoryType(2, "HOME") {
        companion object {

            /**
             * Vararg factory: Home(FLAT, LOFT) builds a two-element list, and Home() builds an
             * empty one.
             */
            operator fun invoke(vararg subtypes: CategorySubtype) = Home(subtypes.toList())

            @JvmField
            val CREATOR = object : Parcelable.Creator<Home> {
                override fun createFromParcel(parcel: Parcel): Home {
                    // Reads the count first, then that many names; a name that is not a
                    // CategorySubtype constant makes valueOf throw, and a null string fails on the
                    // !! check.
                    val itemsCount = parcel.readInt()
                    val items = ArrayList<CategorySubtype>(itemsCount)
                    (0 until itemsCount).forEach { _ ->
                        items.add(CategorySubtype.valueOf(parcel.readString()!!))
                    }
                    return Home(items)
                }

                override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the count, then one string per subtype, so [FLAT, LOFT] writes 2, "FLAT",
            // "LOFT"; enum names are stored rather than numeric values, so createFromParcel
            // depends on the constant names staying the same.
            dest.writeInt(subcategoryTypes.count())
            subcategoryTypes.forEach {
                dest.writeString(it.name)
            }
        }
    }

    /**
     * Same layout and parceling as Home, differing only in code 1 and the tracking name NEW.
     */
    data class New(val subcategoryTypes: List<CategorySubtype>) : CategoryType(1, "NEW") {
        companion object {
            operator fun invoke(vararg subtypes: CategorySubtype) = New(subtypes.toList())

            @JvmField
            val CREATOR = object : Parcelable.Creator<New> {
                override fun createFromParcel(parcel: Parcel): New {
                    val itemsCount = parcel.readInt()
                    val items = ArrayList<CategorySubtype>(itemsCount)
                    (0 until itemsCount).forEach { _ ->
                        items.add(CategorySubtype.valueOf(parcel.readString()!!))
                    }
                    return New(items)
                }

                override fun newArray(size: Int): Array<New?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(subcategoryTypes.count())
            subcategoryTypes.forEach {
                dest.writeString(it.name)
            }
        }
    }

    val isHomeOrNew: Boolean
        get() = this is Home || this is New

    val isHomeOrUndefined: Boolean
        get() = this is Home || this is Undefined

    /**
     * True only for a Home or New with at least one subtype; an empty list gives false, as every
     * other category does.
     */
    fun hasCategorySubtype(): Boolean =
        when (this) {
            is Home -> subcategoryTypes.any()
            is New -> subcategoryTypes.any()
            else -> false
        }

    /**
     * Returns a new list copied from Home or New, so callers never receive the stored list itself;
     * other categories yield an empty list.
     */
    val categorySubtype: List<CategorySubtype>
        get() = when (this) {
            is Home -> subcategoryTypes.toList()
            is New -> subcategoryTypes.toList()
            else -> listOf()
        }

    val categorySubtypeTrackingName: String
        get() {
            val subcategoryTypes: List<CategorySubtype> = when (this) {
                is Home -> subcategoryTypes.toList()
                is New -> subcategoryTypes.toList()
                else -> listOf()
            }
            // Only the first subtype counts: Home(LOFT, FLAT) gives "LOFT", while Garage or an
            // empty Home falls back to "UNDEFINED".
            return subcategoryTypes.firstOrNull()?.trackingName ?: CategorySubtype.UNDEFINED.trackingName
        }
}
