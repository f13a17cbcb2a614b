/*
 * Holds the filter criteria of a property search as a Gson-mapped data class, where each
 * constructor property becomes a JSON field named by its SerializedName annotation. Most
 * properties override members of FilterRequestModelBase, so code written against the base type
 * reads the same values. Only polygon, mapBoundingBox, zoom, disableClustering and
 * hasOnlineGuidedTour exist on this class alone. Nullable fields mark criteria that may be absent,
 * while page, pageSize and sort are non-null Ints and so always carry a value.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.request

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertySubType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PurchaseDataType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.filter.data.model.ConservationStates

/**
 * The JSON key, not the Kotlin name, fixes the wire format: paymentPeriodicity is written as
 * "paymentPeriodicityList" and floorTypes as "floorType". Renaming a property therefore leaves the
 * request unchanged, but editing an annotation changes the field that is sent. hasOnlineGuidedTour
 * is the only parameter with a default, and the parameters after it have none, so a caller can
 * leave it out only by passing those later arguments by name.
 */
data class FilterCountRequestModel(
    @SerializedName("propertySubTypeList")
    override val propertySubTypeList: List<PropertySubType>?,
    @SerializedName("propertyType")
    override val propertyType: PropertyType?,
    @SerializedName("paymentPeriodicityList")
    override val paymentPeriodicity: PaymentPeriodicity?,
    @SerializedName("transactionType")
    override val transactionType: TransactionType?,
    @SerializedName("purchaseType")
    override val purchaseType: PurchaseDataType?,
    @SerializedName("text")
    override val text: String?,
    @SerializedName("locations")
    override val locations: String?,
    @SerializedName("priceFrom")
    override val priceFrom: Int?,
    @SerializedName("priceTo")
    override val priceTo: Int?,
    @SerializedName("surfaceFrom")
    override val surfaceFrom: Int?,
    @SerializedName("surfaceTo")
    override val surfaceTo: Int?,
    @SerializedName("roomsFrom")
    override val roomsFrom: Int?,
    @SerializedName("roomsTo")
    override val roomsTo: Int?,
    @SerializedName("bathroomsFrom")
    override val bathroomsFrom: Int?,
    @SerializedName("bathroomsTo")
    override val bathroomsTo: Int?,
    @SerializedName("conservationStates")
    override val conservationStates: List<ConservationStates>?,
    @SerializedName("userUid")
    override val userUid: String?,
    @SerializedName("extras")
    override val extras: List<String>?,
    @SerializedName("longitude")
    override val longitude: Double?,
    @SerializedName("latitude")
    override val latitude: Double?,
    @SerializedName("clientId")
    override val clientId: String?,
    @SerializedName("page")
    override val page: Int,
    @SerializedName("pageSize")
    override val pageSize: Int,
    @SerializedName("sort")
    override val sort: Int,
    @SerializedName("polygon")
    val polygon: String?,
    @SerializedName("mapBoundingBox")
    val mapBoundingBox: String?,
    @SerializedName("zoom")
    val zoom: Int?,
    @SerializedName("disableClustering")
    val disableClustering: Boolean?,
    @SerializedName("zipCode")
    override val zipCode: String?,
    @SerializedName("hasOnlineGuidedTour")
    val hasOnlineGuidedTour: Boolean? = null,
    @SerializedName("publicationDate")
    override val publicationDate: String?,
    @SerializedName("hasVideosOrTourVirtual")
    override val hasVideosOrTourVirtual: Boolean?,
    @SerializedName("hasPriceDrop")
    override val hasPriceDrop: Boolean?,
    @SerializedName("isBankFlats")
    override val isBankFlats: Boolean?,
    @SerializedName("hasSubsidies")
    override val hasSubsidies: Boolean?,
    @SerializedName("floorType")
    override val floorTypes: List<String>?,
    @SerializedName("orientations")
    override val orientations: List<String>?,
    @SerializedName("occupancyStatus")
    override val occupancyStatus: List<String>?,
    @SerializedName("rentalDuration")
    override val rentalDuration: List<String>?,
    @SerializedName("contracts")
    override val contracts: List<String>?
) : FilterRequestModelBase() {

    // The companion has no members here; it lets extension functions be declared on
    // FilterCountRequestModel.Companion and called as FilterCountRequestModel.name().
    companion object
}
