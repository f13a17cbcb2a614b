/*
 * Builds string query maps from a filter request for three kinds of listing search. Subclasses
 * supply the abstract fields: toMap serializes every field, toMapWithoutLatLng does the same but
 * never adds longitude or latitude, and toMicrositeMap keeps only property type, transaction type,
 * client id, paging and sort. Lists are flattened into comma-separated strings, and numbers, enums
 * and booleans go through toString, so every map value is plain text. Each map is a mutableMapOf,
 * which keeps insertion order, so keys come out in the order they are put.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.request

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertySubType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PurchaseDataType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.zalsafen.lantevex.base.utils.extensions.putNotNull
import com.zalsafen.lantevex.filter.data.model.ConservationStates

/**
 * Being sealed, it can only be subclassed in this package within the same module, so every
 * concrete request type is known at compile time.
 */
sealed class FilterRequestModelBase {

    /**
     * Nullable fields stand for filters that have not been set, and each one becomes a null value
     * in the map-building code below.
     */
    abstract val propertySubTypeList: List<PropertySubType>?
    abstract val propertyType: PropertyType?
    abstract val text: String?
    abstract val locations: String?
    abstract val priceFrom: Int?
    abstract val priceTo: Int?
    abstract val surfaceFrom: Int?
    abstract val surfaceTo: Int?
    abstract val roomsFrom: Int?
    abstract val roomsTo: Int?
    abstract val bathroomsFrom: Int?
    abstract val bathroomsTo: Int?
    abstract val page: Int
    /**
     * page, pageSize and sort are non-null, so all three maps always carry them as decimal
     * strings, for example page 2 becoming "2".
     */
    abstract val pageSize: Int
    abstract val sort: Int
    abstract val longitude: Double?
    abstract val latitude: Double?
    abstract val paymentPeriodicity: PaymentPeriodicity?
    abstract val transactionType: TransactionType?
    abstract val purchaseType: PurchaseDataType?
    abstract val conservationStates: List<ConservationStates>?
    abstract val userUid: String?
    abstract val extras: List<String>?
    abstract val clientId: String?
    abstract val zipCode: String?
    abstract val publicationDate: String?
    abstract val hasPriceDrop: Boolean?
    abstract val hasVideosOrTourVirtual: Boolean?
    abstract val floorTypes: List<String>?
    abstract val orientations: List<String>?
    abstract val occupancyStatus: List<String>?
    abstract val rentalDuration: List<String>?
    abstract val isBankFlats: Boolean?
    abstract val hasSubsidies: Boolean?
    abstract val contracts: List<String>?

    open fun toMap(): Map<String, String> {

        // An unset field yields a null value through the safe call, and that value is what
        // putNotNull receives; an empty list is not null, though, and joinToString turns it into
        // an empty string.
        return mutableMapOf<String, String>().apply {
            // Elements are joined through their toString with no spaces, so two subtypes A and B
            // give "A,B".
            putNotNull(
                "propertySubTypeList" to propertySubTypeList?.joinToString(",")
            )
            putNotNull(
                "propertyType" to propertyType?.toString()
            )
            // The key is the plural paymentPeriodicityList even though only one periodicity value
            // is sent.
            putNotNull(
                "paymentPeriodicityList" to paymentPeriodicity?.toString()
            )
            putNotNull("transactionType" to transactionType?.toString())
            putNotNull("purchaseType" to purchaseType?.toString())
            putNotNull("text" to text)
            putNotNull("locations" to locations)
            putNotNull("priceFrom" to priceFrom?.toString())
            putNotNull("priceTo" to priceTo?.toString())
            putNotNull("surfaceFrom" to surfaceFrom?.toString())
            putNotNull("surfaceTo" to surfaceTo?.toString())
            putNotNull("roomsFrom" to roomsFrom?.toString())
            putNotNull("roomsTo" to roomsTo?.toString())
            putNotNull("bathroomsFrom" to bathroomsFrom?.toString())
            putNotNull("bathroomsTo" to bathroomsTo?.toString())
            putNotNull(
                "conservationStates" to conservationStates?.joinToString(",")
            )
            putNotNull("userUid" to userUid)
            putNotNull("extras" to extras?.joinToString(","))
            // Coordinates are written with Double.toString, so 40.5 gives "40.5".
            putNotNull("longitude" to longitude?.toString())
            putNotNull("latitude" to latitude?.toString())
            putNotNull("clientId" to clientId)
            putNotNull("page" to page.toString())
            putNotNull("pageSize" to pageSize.toString())
            putNotNull("sort" to sort.toString())
            putNotNull("zipCode" to zipCode)
            putNotNull("publicationDate" to publicationDate)
            // The four Boolean flags reach putNotNull only when set, and false is still sent as
            // "false", so a cleared flag differs from an unset one.
            hasVideosOrTourVirtual?.let { putNotNull("hasVideosOrTourVirtual" to it.toString()) }
            hasPriceDrop?.let { putNotNull("hasPriceDrop" to it.toString()) }
            // The key isBankFlat differs from the property name isBankFlats, so renaming either
            // one does not carry over to the other.
            isBankFlats?.let { putNotNull("isBankFlat" to it.toString()) }
            hasSubsidies?.let { putNotNull("hasSubsidies" to it.toString()) }
            // floorTypes goes out under the singular key floorType, for example ["A","B"] giving
            // floorType=A,B.
            putNotNull(
                "floorType" to floorTypes?.joinToString(",")
            )
            putNotNull(
                "orientations" to orientations?.joinToString(",")
            )
            putNotNull("occupancyStatus" to occupancyStatus?.joinToString(","))
            // rentalDuration already holds strings, the same shape
            // RentalDurationDomainDataMapper.mapToList returns, and is joined back into one
            // comma-separated value.
            putNotNull("rentalDuration" to rentalDuration?.joinToString(","))
            putNotNull(
                "contracts" to contracts?.joinToString(",")
            )
        }
    }

    /**
     * Produces the same keys, values and order as toMap, except that longitude and latitude are
     * never added even when set; a change to either method's keys has to be copied to the other by
     * hand.
     */
    open fun toMapWithoutLatLng(): Map<String, String> {

        return mutableMapOf<String, String>().apply {
            putNotNull(
                "propertySubTypeList" to propertySubTypeList?.joinToString(",")
            )
            putNotNull(
                "propertyType" to propertyType?.toString()
            )
            putNotNull(
                "paymentPeriodicityList" to paymentPeriodicity?.toString()
            )
            putNotNull("transactionType" to transactionType?.toString())
            putNotNull("purchaseType" to purchaseType?.toString())
            putNotNull("text" to text)
            putNotNull("locations" to locations)
            putNotNull("priceFrom" to priceFrom?.toString())
            putNotNull("priceTo" to priceTo?.toString())
            putNotNull("surfaceFrom" to surfaceFrom?.toString())
            putNotNull("surfaceTo" to surfaceTo?.toString())
            putNotNull("roomsFrom" to roomsFrom?.toString())
            putNotNull("roomsTo" to roomsTo?.toString())
            putNotNull("bathroomsFrom" to bathroomsFrom?.toString())
            putNotNull("bathroomsTo" to bathroomsTo?.toString())
            putNotNull(
                "conservationStates" to conservationStates?.joinToString(",")
            )
            putNotNull("userUid" to userUid)
            putNotNull("extras" to extras?.joinToString(","))
            putNotNull("clientId" to clientId)
            putNotNull("page" to page.toString())
            putNotNull("pageSize" to pageSize.toString())
            putNotNull("sort" to sort.toString())
            putNotNull("zipCode" to zipCode)
            putNotNull("publicationDate" to publicationDate)
            hasVideosOrTourVirtual?.let { putNotNull("hasVideosOrTourVirtual" to it.toString()) }
            hasPriceDrop?.let { putNotNull("hasPriceDrop" to it.toString()) }
            isBankFlats?.let { putNotNull("isBankFlat" to it.toString()) }
            hasSubsidies?.let { putNotNull("hasSubsidies" to it.toString()) }
            putNotNull(
                "floorType" to floorTypes?.joinToString(",")
            )
            putNotNull(
                "orientations" to orientations?.joinToString(",")
            )
            putNotNull("occupancyStatus" to occupancyStatus?.joinToString(","))
            putNotNull("rentalDuration" to rentalDuration?.joinToString(","))
            putNotNull(
                "contracts" to contracts?.joinToString(",")
            )
        }
    }

    /**
     * Only six keys are produced, and text, price, location and feature filters are ignored, while
     * page, pageSize and sort are always present.
     */
    open fun toMicrositeMap(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            putNotNull("propertyType" to propertyType?.toString())
            putNotNull("transactionType" to transactionType?.toString())
            putNotNull("clientId" to clientId)
            putNotNull("page" to page.toString())
            putNotNull("pageSize" to pageSize.toString())
            putNotNull("sort" to sort.toString())
        }
    }

}
