/*
 * Holds the criteria of a demand search and moves them across Android parcels by hand instead of
 * through generated code. The private parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Enum lists go out as a count followed by each constant's name, and
 * the nullable polygon is preceded by a presence flag. getAppliedFilterCounter derives how many
 * criteria differ from their neutral values, and the explicit equals and hashCode cover the same
 * twenty-one fields so that they stay consistent with each other.
 */
package com.zalsafen.lantevex.demands.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.zalsafen.lantevex.base.domain.enums.CategorySubtype
import com.zalsafen.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.base.domain.enums.ConservationStatesType
import com.zalsafen.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.base.domain.enums.FilterCustomAdOptions
import com.zalsafen.lantevex.base.domain.enums.FilterFloorType
import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.base.utils.extensions.doIfNotDefault
import com.zalsafen.lantevex.location.domain.model.LocationDemandDomainModel

data class DemandsFilterDomainModel(
    val text: String,
    val categoryType: CategoryType,
    val offerType: OfferType,
    val purchaseType: PurchaseType,
    val locations: LocationDemandDomainModel,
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

    companion object {
        /**
         * Neutral filter: empty text, zero ranges and coordinates, and floor types set to ALL so
         * that getAppliedFilterCounter skips the floor criterion. The polygon is an empty list,
         * not null, so it is parcelled with flag 1 and size 0.
         */
        fun any() = DemandsFilterDomainModel(
            "",
            CategoryType.Undefined,
            OfferType.Rent,
            PurchaseType.SECOND_HAND,
            LocationDemandDomainModel.any(),
            0.0, 0.0,
            0, 0,
            0, 0,
            0, 0,
            emptyList(),
            emptyList(),
            0.0, 0.0, 0.0,
            emptyList(),
            listOf(FilterFloorType.ALL),
            emptyList()
        )

        @JvmField
        val CREATOR: Parcelable.Creator<DemandsFilterDomainModel> = Creator()
    }

    /**
     * Reads the values back in the order used by writeToParcel; any mismatch shifts every later
     * read. A null string makes the !! reads throw, and an unknown enum name makes valueOf throw
     * IllegalArgumentException.
     */
    private constructor(parcel: Parcel) : this(
        text = parcel.readString()!!,
        categoryType = parcel.readParcelable(DemandsFilterDomainModel::class.java.classLoader)!!,
        offerType = parcel.readParcelable(DemandsFilterDomainModel::class.java.classLoader)!!,
        purchaseType = PurchaseType.valueOf(parcel.readString()!!),
        locations = parcel.readParcelable(DemandsFilterDomainModel::class.java.classLoader)!!,
        priceFrom = parcel.readDouble(),
        priceTo = parcel.readDouble(),
        surfaceFrom = parcel.readInt(),
        surfaceTo = parcel.readInt(),
        roomsFrom = parcel.readInt(),
        roomsTo = parcel.readInt(),
        bathroomsFrom = parcel.readInt(),
        bathroomsTo = parcel.readInt(),
        conservationStatusTypes = ArrayList<ConservationStatesType>().apply {
            // The preceding int is the element count written by writeToParcel; a count of 0 yields
            // an empty list.
            repeat(times = parcel.readInt()) {
                add(ConservationStatesType.valueOf(parcel.readString()!!))
            }
        },
        extras = ArrayList<ExtrasType>().apply {
            repeat(times = parcel.readInt()) {
                add(ExtrasType.valueOf(parcel.readString()!!))
            }
        },
        longitude = parcel.readDouble(),
        latitude = parcel.readDouble(),
        radius = parcel.readDouble(),
        customAdOptions = ArrayList<FilterCustomAdOptions>().apply {
            repeat(times = parcel.readInt()) {
                add(FilterCustomAdOptions.valueOf(parcel.readString()!!))
            }
        },
        floorTypes = ArrayList<FilterFloorType>().apply {
            repeat(times = parcel.readInt()) {
                add(FilterFloorType.valueOf(parcel.readString()!!))
            }
        },
        polygon = if (parcel.readInt() == 0) {
            null
        } else {
            @Suppress("UNCHECKED_CAST")
            ArrayList<Pair<Double, Double>>().apply {
                repeat(times = parcel.readInt()) {
                    add(parcel.readSerializable() as Pair<Double, Double>)
                }
            }
        }
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.run {
            writeString(text)
            writeParcelable(categoryType, flags)
            writeParcelable(offerType, flags)
            writeString(purchaseType.name)
            writeParcelable(locations, flags)
            writeDouble(priceFrom)
            writeDouble(priceTo)
            writeInt(surfaceFrom)
            writeInt(surfaceTo)
            writeInt(roomsFrom)
            writeInt(roomsTo)
            writeInt(bathroomsFrom)
            writeInt(bathroomsTo)
            writeInt(conservationStatusTypes.size)
            conservationStatusTypes.forEach { writeString(it.name) }
            writeInt(extras.size)
            extras.forEach { writeString(it.name) }
            writeDouble(longitude)
            writeDouble(latitude)
            writeDouble(radius)
            writeInt(customAdOptions.size)
            customAdOptions.forEach { writeString(it.name) }
            writeInt(floorTypes.size)
            floorTypes.forEach { writeString(it.name) }
            // The 0/1 flag lets null and an empty polygon survive the round trip as different
            // values.
            if (polygon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(polygon.size)
                polygon.forEach { writeSerializable(it) }
            }
        }

    /**
     * The cast-free expression on the left is null only for NEW_HOUSING, so the elvis branch runs
     * only then. That branch wraps the current subtype in CategoryType.New; any other purchase
     * type returns categoryType unchanged.
     */
    fun categoryWithPurchaseType(): CategoryType {
        return (if (purchaseType == PurchaseType.NEW_HOUSING) null else categoryType)
            ?: CategoryType.New(categoryType.categorySubtype)
    }

    /**
     * Counts active criteria. Each range pair counts once if either bound is positive, and each
     * selected extra counts separately. For example, surfaceFrom 50 with surfaceTo 0, two extras
     * and floorTypes without ALL give 1 + 2 + 1 = 4 from those fields alone.
     */
    fun getAppliedFilterCounter(): Int {
        var counter = 0
        purchaseType.doIfNotDefault(PurchaseType.ALL) { counter += 1 }
        conservationStatusTypes.doIfNotDefault(listOf(ConservationStatesType.UNDEFINED)) { counter += 1 }
        extras.doIfNotDefault { counter += it.size }
        if (surfaceFrom > 0 || surfaceTo > 0) counter += 1
        if (roomsFrom > 0 || roomsTo > 0) counter += 1
        if (bathroomsFrom > 0 || bathroomsTo > 0) counter += 1
        if (priceFrom > 0 || priceTo > 0) counter += 1
        // The subtype is checked only when the category reports having one.
        if (categoryType.hasCategorySubtype()) {
            categoryType.categorySubtype.doIfNotDefault(listOf(CategorySubtype.UNDEFINED)) { counter += 1 }
        }
        // Any category other than Home or Undefined counts as one applied filter.
        if (categoryType !is CategoryType.Home && categoryType !is CategoryType.Undefined) counter += 1

        // An empty list and a list containing ALL are both treated as no custom-ad restriction.
        if (customAdOptions.isNotEmpty() && !customAdOptions.contains(FilterCustomAdOptions.ALL)) {
            counter += 1
        }
        if (!floorTypes.contains(FilterFloorType.ALL)) counter += 1
        return counter
    }

    @SuppressWarnings("ComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DemandsFilterDomainModel) return false

        if (text != other.text) return false
        if (categoryType != other.categoryType) return false
        if (offerType != other.offerType) return false
        if (purchaseType != other.purchaseType) return false
        if (locations != other.locations) return false
        if (priceFrom.compareTo(other.priceFrom) != 0) return false
        if (priceTo.compareTo(other.priceTo) != 0) return false
        if (surfaceFrom != other.surfaceFrom) return false
        if (surfaceTo != other.surfaceTo) return false
        if (roomsFrom != other.roomsFrom) return false
        if (roomsTo != other.roomsTo) return false
        if (bathroomsFrom != other.bathroomsFrom) return false
        if (bathroomsTo != other.bathroomsTo) return false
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

    @SuppressWarnings("MagicNumber")
    override fun hashCode(): Int {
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
        // A null polygon contributes 0, while an empty list contributes that list's own hash.
        result = 31 * result + (polygon?.hashCode() ?: 0)
        return result
    }

    /**
     * Bridges parcel reading to the private constructor; newArray returns an array of nulls for
     * the framework to fill.
     */
    class Creator : Parcelable.Creator<DemandsFilterDomainModel> {
        override fun createFromParcel(parcel: Parcel) = DemandsFilterDomainModel(parcel)

        override fun newArray(size: Int): Array<DemandsFilterDomainModel?> = arrayOfNulls(size)
    }

}
