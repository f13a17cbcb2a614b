/*
 * Filter criteria for the map coordinate search, held as fields and flattened by toMap into string
 * pairs for a query. The Gson annotations name the JSON keys, and toMap writes its own keys, which
 * mostly match them.
 */
package com.fenlelia.lantevex.map.data.datasource.api.model

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertySubType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PurchaseDataType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.base.utils.extensions.putNotNull
import com.zalsafen.lantevex.filter.data.model.ConservationStates

/**
 * Every criterion except page, pageSize and sort is nullable, and a null field means that
 * criterion is not set.
 */
data class SearchPropertyCoordinatesRequestModel(
    @SerializedName("propertyType")
    val propertyType: PropertyType?,
    @SerializedName("propertySubTypeList")
    val propertySubTypeList: List<PropertySubType>?,
    @SerializedName("transactionType")
    val transactionType: TransactionType?,
    @SerializedName("purchaseType")
    val purchaseType: PurchaseDataType?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("locations")
    val locations: String?,
    @SerializedName("priceFrom")
    val priceFrom: Int?,
    @SerializedName("priceTo")
    val priceTo: Int?,
    @SerializedName("surfaceFrom")
    val surfaceFrom: Int?,
    @SerializedName("surfaceTo")
    val surfaceTo: Int?,
    @SerializedName("roomsFrom")
    val roomsFrom: Int?,
    @SerializedName("roomsTo")
    val roomsTo: Int?,
    @SerializedName("bathroomsFrom")
    val bathroomsFrom: Int?,
    @SerializedName("bathroomsTo")
    val bathroomsTo: Int?,
    @SerializedName("paymentPeriodicityList")
    val paymentPeriodicity: PaymentPeriodicity?,
    @SerializedName("conservationStates")
    val conservationStates: List<ConservationStates>?,
    @SerializedName("userUid")
    val userUid: String?,
    @SerializedName("extras")
    val extras: List<String>?,
    @SerializedName("zipCode")
    val zipCode: String?,
    @SerializedName("mediaSizes")
    val mediaSizes: List<MediaSizeType>?,
    @SerializedName("floorType")
    val floorTypes: List<String>?,
    @SerializedName("publicationDate")
    val publicationDate: String?,
    @SerializedName("hasVideosOrTourVirtual")
    val hasVideosOrTourVirtual: Boolean?,
    @SerializedName("orientations")
    val orientations: List<String>?,
    @SerializedName("hasPriceDrop")
    val hasPriceDrop: Boolean?,
    @SerializedName("isBankFlats")
    val isBankFlats: Boolean?,
    @SerializedName("hasSubsidies")
    val hasSubsidies: Boolean?,
    @SerializedName("polygon")
    val polygon: String?,
    @SerializedName("mapBoundingBox")
    val mapBoundingBox: String?,
    @SerializedName("zoom")
    val zoom: Int?,
    @SerializedName("page")
    val page: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("advertisingSaitamaClientVersion")
    val saitamaClientVersion: Int?,
    @SerializedName("occupancyStatus")
    val occupancyStatus: List<String>?,
    @SerializedName("rentalDuration")
    val rentalDuration: List<String>?,
    @SerializedName("contracts")
    val contracts: List<String>?
) {
    // Builds the query map from the fields. Each field becomes one key paired with its value as
    // text, or with null when the field is null, and each pair is handed to putNotNull. Lists are
    // joined with commas, so extras of ["pool", "garden"] becomes "pool,garden". Numbers use
    // toString, so a priceFrom of 150000 becomes "150000".
    fun toMap(): Map<String, String> {
        // LinkedHashMap keeps insertion order, so the map yields its keys in the order of the
        // calls below; a repeated key would overwrite its earlier value.
        return LinkedHashMap<String, String>().apply {
            putNotNull("propertyType" to propertyType?.toString())
            putNotNull("propertySubTypeList" to propertySubTypeList?.joinToString(","))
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
            // The single paymentPeriodicity value is sent under the key paymentPeriodicityList,
            // the same name as its Gson key.
            putNotNull("paymentPeriodicityList" to paymentPeriodicity?.toString())
            putNotNull("conservationStates" to conservationStates?.joinToString(","))
            putNotNull("userUid" to userUid)
            putNotNull("extras" to extras?.joinToString(","))
            putNotNull("zipCode" to zipCode)
            putNotNull("mediaSizes" to mediaSizes?.joinToString(","))
            putNotNull("floorType" to floorTypes?.joinToString(","))
            putNotNull("publicationDate" to publicationDate)
            putNotNull("orientations" to orientations?.joinToString(","))
            putNotNull("polygon" to polygon)
            putNotNull("mapBoundingBox" to mapBoundingBox)
            putNotNull("zoom" to zoom?.toString())
            // page, pageSize and sort are non-null Ints, so these three pairs always carry a
            // value.
            putNotNull("page" to page.toString())
            putNotNull("pageSize" to pageSize.toString())
            putNotNull("sort" to sort.toString())
            putNotNull("advertisingSaitamaClientVersion" to saitamaClientVersion?.toString())
            // The four Boolean flags are only handed to putNotNull when set. A false value still
            // produces the text "false", so false and unset stay distinct in the map.
            hasVideosOrTourVirtual?.let {
                putNotNull("hasVideosOrTourVirtual" to hasVideosOrTourVirtual.toString())
            }
            hasPriceDrop?.let {
                putNotNull("hasPriceDrop" to hasPriceDrop.toString())
            }

            isBankFlats?.let {
                putNotNull("isBankFlat" to isBankFlats.toString())
            }

            hasSubsidies?.let {
                putNotNull("hasSubsidies" to hasSubsidies.toString())
            }
            // These three lists come last, after the flags, and are comma-joined like the others;
            // a list with one item yields that item alone.
            putNotNull("occupancyStatus" to occupancyStatus?.joinToString(","))
            putNotNull("rentalDuration" to rentalDuration?.joinToString(","))
            putNotNull("contracts" to contracts?.joinToString(","))
        }
    }
}

private const val SEPARATOR = ","
