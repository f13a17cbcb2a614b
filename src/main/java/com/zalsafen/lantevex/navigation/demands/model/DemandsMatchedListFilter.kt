/*
 * Holds the search criteria for a matched-demands list and carries them across Android Parcel
 * boundaries. writeToParcel lays out the fields in one fixed order, and the private Parcel
 * constructor reads them back in that same order, so adding or moving a field means changing both
 * together. Enum lists and purchaseType are written as their constant names. Each list is prefixed
 * by its size, and the optional polygon is prefixed by a presence flag. CREATOR hands the
 * framework a Creator that calls the private constructor.
 */
package com.zalsafen.lantevex.navigation.demands.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.base.domain.enums.FilterFloorType
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import java.util.ArrayList

/**
 * As a data class it also gets copy and componentN functions, but equals and hashCode are written
 * out by hand below over every property.
 */
data class DemandsMatchedListFilter(
        val text: String,
        val categoryType: CategoryType,
        val offerType: OfferType,
        val purchaseType: PurchaseType,
        val locations: String,
        val priceFrom: Double,
        val priceTo: Double,
        val surfaceFrom: Int,
        val surfaceTo: Int,
        val roomsFrom: Int,
        val roomsTo: Int,
        val bathroomsFrom: Int,
        val bathroomsTo: Int,
        val conservationStatusTypes: List<ConservationStatesType>,
        val extras: List<ExtrasType>,
        val longitude: Double,
        val latitude: Double,
        val radius: Double,
        val customAdOptions: List<FilterCustomAdOptions>,
        val floorTypes: List<FilterFloorType>,
        val polygon: List<Pair<Double, Double>>?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, and a mismatch shifts every
     * later read. Each !! throws NullPointerException if a string or parcelable comes back null,
     * and valueOf throws IllegalArgumentException for a name with no matching constant.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readParcelable(DemandsMatchedListFilter::class.java.classLoader)!!,
            parcel.readParcelable(DemandsMatchedListFilter::class.java.classLoader)!!,
            PurchaseType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            ArrayList<ConservationStatesType>().apply {
                // Each enum list is preceded by its element count, so a stored count of 2 followed
                // by two names yields a two-element list. A count of 0 gives an empty list, never
                // null.
                val size = parcel.readInt()
                repeat(size) { add(ConservationStatesType.valueOf(parcel.readString()!!)) }
            },
            ArrayList<ExtrasType>().apply {
                val size = parcel.readInt()
                repeat(size) { add(ExtrasType.valueOf(parcel.readString()!!)) }
            },
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            ArrayList<FilterCustomAdOptions>().apply {
                val size = parcel.readInt()
                repeat(size) { add(FilterCustomAdOptions.valueOf(parcel.readString()!!)) }
            },
            ArrayList<FilterFloorType>().apply {
                val size = parcel.readInt()
                repeat(size) { add(FilterFloorType.valueOf(parcel.readString()!!)) }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<Pair<Double, Double>>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        // readSerializable returns Serializable?, so this cast is unchecked. The
                        // type arguments are erased and only the Pair class is checked at runtime.
                        @Suppress("UNCHECKED_CAST")
                        val item = parcel.readSerializable() as Pair<Double, Double>
                        add(item)
                    }
                }
            }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // categoryType and offerType are written as Parcelables, while purchaseType is written by
        // name, and the constructor must read each one the same way.
        parcel.writeParcelable(categoryType, flags)
        parcel.writeParcelable(offerType, flags)
        parcel.writeString(purchaseType.name)
        parcel.writeString(locations)
        parcel.writeDouble(priceFrom)
        parcel.writeDouble(priceTo)
        parcel.writeInt(surfaceFrom)
        parcel.writeInt(surfaceTo)
        parcel.writeInt(roomsFrom)
        parcel.writeInt(roomsTo)
        parcel.writeInt(bathroomsFrom)
        parcel.writeInt(bathroomsTo)
        // The count is written first and then each name, matching the size-prefixed reads in the
        // constructor.
        parcel.apply {
            writeInt(conservationStatusTypes.size)
            conservationStatusTypes.forEach { writeString(it.name) }
        }
        parcel.apply {
            writeInt(extras.size)
            extras.forEach { writeString(it.name) }
        }
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeDouble(radius)
        parcel.apply {
            writeInt(customAdOptions.size)
            customAdOptions.forEach { writeString(it.name) }
        }
        parcel.apply {
            writeInt(floorTypes.size)
            floorTypes.forEach { writeString(it.name) }
        }
        parcel.apply {
            // A leading 0/1 flag marks whether the polygon is present
            if (polygon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(polygon.size)
                // Each Pair goes through writeSerializable, which works because Kotlin's Pair
                // implements Serializable.
                polygon.forEach { writeSerializable(it) }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DemandsMatchedListFilter) return false

        if (text != other.text) return false
        if (categoryType != other.categoryType) return false
        if (offerType != other.offerType) return false
        if (purchaseType != other.purchaseType) return false
        if (locations != other.locations) return false
        // Doubles are compared with compareTo rather than ==. As a result NaN equals NaN and 0.0
        // differs from -0.0, which keeps equality consistent with the Double.hashCode values used
        // below.
        if (priceFrom.compareTo(other.priceFrom) != 0) return false
        if (priceTo.compareTo(other.priceTo) != 0) return false
        if (surfaceFrom != other.surfaceFrom) return false
        if (surfaceTo != other.surfaceTo) return false
        if (roomsFrom != other.roomsFrom) return false
        if (roomsTo != other.roomsTo) return false
        if (bathroomsFrom != other.bathroomsFrom) return false
        if (bathroomsTo != other.bathroomsTo) return false
        // List equality is element-wise and order-sensitive, so the same options in a different
        // order count as a different filter.
        if (conservationStatusTypes != other.conservationStatusTypes) return false
        if (extras != other.extras) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (radius.compareTo(other.radius) != 0) return false
        if (customAdOptions != other.customAdOptions) return false
        if (floorTypes != other.floorTypes) return false
        if (polygon != other.polygon) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same properties that equals compares, using the usual multiplier of 31, so
        // equal filters get equal hashes. A null polygon contributes 0.
        var result = text.hashCode()
        result = 31 * result + categoryType.hashCode()
        result = 31 * result + offerType.hashCode()
        result = 31 * result + purchaseType.hashCode()
        result = 31 * result + locations.hashCode()
        result = 31 * result + priceFrom.hashCode()
        result = 31 * result + priceTo.hashCode()
        result = 31 * result + surfaceFrom.hashCode()
        result = 31 * result + surfaceTo.hashCode()
        result = 31 * result + roomsFrom.hashCode()
        result = 31 * result + roomsTo.hashCode()
        result = 31 * result + bathroomsFrom.hashCode()
        result = 31 * result + bathroomsTo.hashCode()
        result = 31 * result + conservationStatusTypes.hashCode()
        result = 31 * result + extras.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + customAdOptions.hashCode()
        result = 31 * result + floorTypes.hashCode()
        result = 31 * result + (polygon?.hashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<DemandsMatchedListFilter> {
        override fun createFromParcel(parcel: Parcel): DemandsMatchedListFilter {
            return DemandsMatchedListFilter(parcel)
        }

        override fun newArray(size: Int): Array<DemandsMatchedListFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemandsMatchedListFilter> = Creator()
    }
}
