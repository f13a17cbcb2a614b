/*
 * Describes one property listing as it arrives in a search response, with Gson filling each field
 * from the JSON key named in its SerializedName annotation. Nearly every field is nullable, so
 * callers must handle absent values. Several keys differ from their Kotlin names, such as
 * "propertyNew" into isNovelty and "segmentData" into propertyTrackingDto. The companion's any()
 * gives a baseline instance with no listing data.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.property.data.datasource.api.model.PropertyTrackingDto

/**
 * Only showPoi and isProSellHouse have non-nullable types, so every construction must supply them,
 * while the other thirty-seven parameters accept null. Coordinates are typed as Number rather than
 * Double, so a consumer has to convert them before doing arithmetic. Fields such as isDevelopment,
 * productList and extraList are plain strings rather than booleans or lists. Any parsing of those
 * strings is left to whoever reads this object. Being a data class, it gets equals, hashCode and
 * copy generated over all of these parameters.
 */
data class SearcherPropertyDto(
    @SerializedName("bathrooms")
    val bathrooms: Int?,

    @SerializedName("distance")
    val distance: String?,

    @SerializedName("isDevelopment")
    val isDevelopment: String?,

    @SerializedName("latitude")
    val latitude: Number?,

    @SerializedName("listDate")
    val listDate: String?,

    @SerializedName("locationDescription")
    val locationDescription: String?,

    @SerializedName("longitude")
    val longitude: Number?,

    @SerializedName("mediaList")
    val mediaList: List<MediaDto>?,

    @SerializedName("paymentPeriodicity")
    val paymentPeriodicity: String?,

    @SerializedName("phone")
    val phone: String?,

    @SerializedName("price")
    val price: Int?,

    @SerializedName("priceDescription")
    val priceDescription: String?,

    @SerializedName("productList")
    val productList: String?,

    @SerializedName("promotionId")
    val promotionId: String?,

    @SerializedName("propertyId")
    val propertyId: String?,

    @SerializedName("propertyNew")
    val isNovelty: Boolean?,

    @SerializedName("propertyType")
    val propertyType: String?,

    @SerializedName("rooms")
    val rooms: Int?,

    @SerializedName("showPoi")
    val showPoi: ShowPoiType,

    @SerializedName("subTitleDescription")
    val subTitleDescription: String?,

    @SerializedName("surface")
    val surface: Int?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("transactionType")
    val transactionType: String?,

    @SerializedName("titleDescription")
    val titleDescription: String?,

    @SerializedName("propertyFloor")
    val propertyFloor: PropertyFloorDto?,

    @SerializedName("isProSellHouse")
    val isProSellHouse: Boolean,

    @SerializedName("isProfessional")
    val isProfessional: Boolean?,

    @SerializedName("extraList")
    val extraList: String?,

    @SerializedName("externalContactUrl")
    val externalContactUrl: String?,

    @SerializedName("propertySubtype")
    val propertySubtype: String?,

    @SerializedName("segmentData")
    val propertyTrackingDto: PropertyTrackingDto?,

    @SerializedName("hasTourVirtual")
    val hasTourVirtual: Boolean?,

    @SerializedName("hasVideo")
    val hasVideo: Boolean?,

    @SerializedName("diffPrice")
    val diffPrice: String?,

    @SerializedName("hasOnlineGuidedTour")
    val hasOnlineGuidedTour: Boolean?,

    @SerializedName("addressLine")
    val addressLine: String?,

    @SerializedName("agencyName")
    val agencyName: String?,

    @SerializedName("agencyLogoUrl")
    val agencyLogoUrl: String?,

    @SerializedName("urlMarketplace")
    val urlMarketplace: String?
) {
    // Holds a factory so an instance can be built without listing thirty-nine arguments at each
    // call site.
    companion object {
        /**
         * Returns a listing with every nullable field set to null. It fills the two required
         * fields with the neutral values ShowPoiType.UNDEFINED and false. A caller can then use
         * copy to override only the fields it cares about, for example any().copy(price = 1200,
         * rooms = 3). Because every call builds a new object from the same constants, two results
         * compare equal under the generated equals.
         */
        fun any() =
            SearcherPropertyDto(
                bathrooms = null,
                distance = null,
                isDevelopment = null,
                latitude = null,
                listDate = null,
                locationDescription = null,
                longitude = null,
                mediaList = null,
                paymentPeriodicity = null,
                phone = null,
                price = null,
                priceDescription = null,
                productList = null,
                promotionId = null,
                propertyId = null,
                isNovelty = null,
                propertyType = null,
                rooms = null,
                showPoi = ShowPoiType.UNDEFINED,
                subTitleDescription = null,
                surface = null,
                title = null,
                transactionType = null,
                titleDescription = null,
                propertyFloor = null,
                isProSellHouse = false,
                isProfessional = null,
                extraList = null,
                externalContactUrl = null,
                propertySubtype = null,
                propertyTrackingDto = null,
                hasTourVirtual = null,
                hasVideo = null,
                diffPrice = null,
                hasOnlineGuidedTour = null,
                addressLine = null,
                agencyName = null,
                agencyLogoUrl = null,
                urlMarketplace = null,
            )
    }
}
