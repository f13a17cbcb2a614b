/*
 * Holds one search filter for demands (free text, category, offer and purchase type, location,
 * numeric ranges, enum lists, a point with a radius, and an optional polygon) and carries it
 * between Android components as a Parcelable. categoryWithPurchaseType and appliedFilterCounter
 * derive values from the fields without changing them. writeToParcel and the nested Creator are a
 * matched pair: the creator reads fields in exactly the order they are written. Any field that is
 * added, removed or reordered must therefore change in both. The companion exposes the CREATOR
 * field the framework looks up, plus a placeholder instance.
 */
package com.fenlelia.lantevex.alerts.domain.demands.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.base.domain.enums.FilterFloorType
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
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

    /**
     * Returns the stored category unchanged unless the purchase type is NEW_HOUSING. In that case
     * the branch yields null, and the elvis operator then builds a CategoryType.New from the
     * current category's subtype.
     */
    fun categoryWithPurchaseType(): CategoryType {
        val categoryWithPurchaseType = categoryType.let {
            if (purchaseType == PurchaseType.NEW_HOUSING) {
                null
            } else {
                categoryType
            }
        }

        return categoryWithPurchaseType ?: CategoryType.New(categoryType.categorySubtype)
    }

    /**
     * Recomputed on every read. It counts how many filter groups differ from their neutral value.
     */
    val appliedFilterCounter: Int
        get() {
            var counter = 0

            purchaseType.doIfNotDefault(PurchaseType.ALL) { counter++ }

            conservationStatusTypes
                .doIfNotDefault(listOf(ConservationStatesType.UNDEFINED)) { counter++ }

            // Each extra counts separately, so three selected extras add three. Every other group
            // adds at most one.
            extras.doIfNotDefault { counter += it.size }

            // A range counts once whether one or both ends are set. surfaceFrom 0 with surfaceTo
            // 120 adds one, and so does 50 to 120; only 0 to 0 adds nothing.
            if (surfaceFrom > 0 || surfaceTo > 0) counter++

            if (roomsFrom > 0 || roomsTo > 0) counter++

            if (bathroomsFrom > 0 || bathroomsTo > 0) counter++

            if (priceFrom > 0.0 || priceTo > 0.0) counter++

            if (categoryType.hasCategorySubtype()) {
                // The subtype is consulted only when the category reports having one. The list
                // holding just UNDEFINED is passed as the value treated as unset.
                categoryType.categorySubtype.doIfNotDefault(listOf(CategorySubtype.UNDEFINED)) { counter++ }
            }

            // Any category other than Home and Undefined adds one, on top of any subtype count
            // above.
            if (categoryType !is CategoryType.Home && categoryType !is CategoryType.Undefined) {
                counter++
            }

            // An empty list, or one containing ALL, adds nothing. A list holding only specific
            // options adds one.
            customAdOptions.let {
                if (it.isNotEmpty() && !it.contains(FilterCustomAdOptions.ALL)) {
                    counter++
                }
            }

            // An empty floor list adds one here because it lacks ALL, unlike the ad options. The
            // placeholder uses listOf(ALL), so it counts zero here.
            floorTypes.apply {
                if (!contains(FilterFloorType.ALL)) {
                    counter++
                }
            }

            return counter
        }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums are written by name and restored with valueOf on read. If a written name is missing
     * from the reader's enum, valueOf throws IllegalArgumentException.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text)
        dest.writeParcelable(this.categoryType, flags)
        dest.writeParcelable(this.offerType, flags)
        dest.writeString(this.purchaseType.name)
        dest.writeParcelable(this.locations, flags)
        dest.writeDouble(this.priceFrom)
        dest.writeDouble(this.priceTo)
        dest.writeInt(this.surfaceFrom)
        dest.writeInt(this.surfaceTo)
        dest.writeInt(this.roomsFrom)
        dest.writeInt(this.roomsTo)
        dest.writeInt(this.bathroomsFrom)
        dest.writeInt(this.bathroomsTo)

        // Each list is written as its size followed by one name per element, which is the layout
        // the Creator's repeat loops expect.
        this.conservationStatusTypes.let { list ->
            dest.writeInt(list.size)
            list.forEach { dest.writeString(it.name) }
        }

        this.extras.let { list ->
            dest.writeInt(list.size)
            list.forEach { dest.writeString(it.name) }
        }
        dest.writeDouble(this.longitude)
        dest.writeDouble(this.latitude)
        dest.writeDouble(this.radius)

        this.customAdOptions.let { list ->
            dest.writeInt(list.size)
            list.forEach { dest.writeString(it.name) }
        }

        this.floorTypes.let { list ->
            dest.writeInt(list.size)
            list.forEach { dest.writeString(it.name) }
        }

        // A leading 0 marks a null polygon. A 1 is followed by the point count and then each Pair
        // serialized, so an empty list (as in any()) writes 1 then 0 and is read back as an empty
        // list, not null.
        polygon.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { pair ->
                    dest.writeSerializable(pair)
                }
            }
        }
    }

    /**
     * Reads the parcel in the same order writeToParcel wrote it. The non-null assertions throw if
     * a string or parcelable comes back null.
     */
    class Creator : Parcelable.Creator<DemandsFilterDomainModel> {
        override fun createFromParcel(parcel: Parcel): DemandsFilterDomainModel {
            val text = parcel.readString()!!
            // The model's own class loader is passed so the nested parcelable types can be
            // instantiated.
            val categoryType =
                parcel.readParcelable<CategoryType>(DemandsFilterDomainModel::class.java.classLoader)!!
            val offerType = parcel.readParcelable<OfferType>(DemandsFilterDomainModel::class.java.classLoader)!!
            val purchaseType = PurchaseType.valueOf(parcel.readString()!!)
            val locations =
                parcel.readParcelable<LocationDemandDomainModel>(DemandsFilterDomainModel::class.java.classLoader)!!
            val priceFrom = parcel.readDouble()
            val priceTo = parcel.readDouble()
            val surfaceFrom = parcel.readInt()
            val surfaceTo = parcel.readInt()
            val roomsFrom = parcel.readInt()
            val roomsTo = parcel.readInt()
            val bathroomsFrom = parcel.readInt()
            val bathroomsTo = parcel.readInt()

            val conservationStatusTypes = mutableListOf<ConservationStatesType>().apply {
                repeat(parcel.readInt()) {
                    add(ConservationStatesType.valueOf(parcel.readString()!!))
                }
            }

            val extras = mutableListOf<ExtrasType>().apply {
                repeat(parcel.readInt()) {
                    add(ExtrasType.valueOf(parcel.readString()!!))
                }
            }

            val longitude = parcel.readDouble()
            val latitude = parcel.readDouble()
            val radius = parcel.readDouble()
            val customAdOptions = mutableListOf<FilterCustomAdOptions>().apply {
                repeat(parcel.readInt()) {
                    this.add(FilterCustomAdOptions.valueOf(parcel.readString()!!))
                }
            }

            val floorTypes = mutableListOf<FilterFloorType>().apply {
                repeat(parcel.readInt()) {
                    this.add(FilterFloorType.valueOf(parcel.readString()!!))
                }
            }

            val polygon = if (parcel.readInt() == 0) {
                null
            } else {
                arrayListOf<Pair<Double, Double>>().apply {
                    repeat(parcel.readInt()) {
                        // The cast is unchecked and relies on writeToParcel having written only
                        // Pair<Double, Double> values.
                        @Suppress("UNCHECKED_CAST")
                        this.add(parcel.readSerializable() as Pair<Double, Double>)
                    }
                }
            }

            return DemandsFilterDomainModel(
                text,
                categoryType,
                offerType,
                purchaseType,
                locations,
                priceFrom,
                priceTo,
                surfaceFrom,
                surfaceTo,
                roomsFrom,
                roomsTo,
                bathroomsFrom,
                bathroomsTo,
                conservationStatusTypes,
                extras,
                longitude,
                latitude,
                radius,
                customAdOptions,
                floorTypes,
                polygon
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<DemandsFilterDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemandsFilterDomainModel> = Creator()

        @Deprecated("Placeholder instance with default values")
        fun any() = DemandsFilterDomainModel(
            text = "",
            categoryType = CategoryType.Undefined,
            offerType = OfferType.Rent,
            purchaseType = PurchaseType.SECOND_HAND,
            locations = LocationDemandDomainModel.any(),
            priceFrom = 0.0,
            priceTo = 0.0,
            surfaceFrom = 0,
            surfaceTo = 0,
            roomsFrom = 0,
            roomsTo = 0,
            bathroomsFrom = 0,
            bathroomsTo = 0,
            conservationStatusTypes = emptyList(),
            extras = emptyList(),
            longitude = 0.0,
            latitude = 0.0,
            radius = 0.0,
            customAdOptions = emptyList(),
            floorTypes = listOf(FilterFloorType.ALL),
            polygon = emptyList()
        )
    }
}
