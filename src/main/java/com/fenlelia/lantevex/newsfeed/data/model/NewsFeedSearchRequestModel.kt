/*
 * Holds the body of a news feed search request and maps each property to its JSON key through
 * Gson's SerializedName annotations. Callers build one instance from the user's filter choices and
 * hand it to whatever serializes the request. The wire format comes from the annotation strings,
 * not the Kotlin property names, so renaming a property (textFiler, for example) leaves the JSON
 * unchanged.
 */
package com.fenlelia.lantevex.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.filter.data.model.FilterMinMax
import com.zalsafen.lantevex.filter.data.model.FilterValue
import com.zalsafen.lantevex.filter.data.model.FilterValues

/**
 * Only sortField, sortOrder and page have defaults: "PUBLICATION_DATE", "ASC", and FilterPage
 * built from 1 and 40. Every filter parameter has no default, so each construction must pass all
 * of them, using null for unused filters. Being a data class, it gets value equality and copy(),
 * so a caller can change one filter while keeping the rest.
 */
data class NewsFeedSearchRequestModel(
    @SerializedName("sortField") val sortField: String = "PUBLICATION_DATE",
    @SerializedName("sortOrder") val sortOrder: String = "ASC",
    @SerializedName("page") val page: FilterPage = FilterPage(
        1,
        40
    ),
    @SerializedName("transactionTypeFilter") val transactionTypeFilter: FilterValue<String>?,
    @SerializedName("propertyTypeFilter") val propertyTypeFilter: FilterValue<String>?,
    @SerializedName("propertySubtypeFilter") val propertySubtypeFilter: FilterValues<String>?,
    @SerializedName("purchaseTypeFilter") val purchaseTypeFilter: FilterValue<String>?,
    @SerializedName("conservationStatusFilter") val conservationStatusFilter: FilterValues<String>?,
    @SerializedName("zipCodeFilter") val zipCodeFilter: FilterValue<String>?,
    @SerializedName("multipleChoiceFeaturesFilter") val multipleChoiceFeaturesFilter: FilterValues<String>?,
    @SerializedName("textFilter") val textFiler: FilterValue<String>?,
    @SerializedName("agencyIsBankFilter") val agencyIsBankFilter: FilterValue<Boolean>?,
    @SerializedName("hasOnlineGuidedTourFilter") val hasOnlineGuidedTourFilter: FilterValue<Boolean>?,
    @SerializedName("agencyTypeFilter") val agencyTypeFilter: FilterValue<String>?,
    @SerializedName("floorTypeFilter") val floorTypeFilter: FilterValues<String>?,
    @SerializedName("publicationDateFilter") val publicationDateFilter: FilterValue<String>?,
    @SerializedName("hasVideosFilter") val hasVideosFilter: FilterValue<Boolean>?,
    @SerializedName("orientationsFilter") val orientationsFilter: FilterValues<String>?,
    @SerializedName("hasPriceDropFilter") val hasPriceDropFilter: FilterValue<Boolean>?,
    @SerializedName("hasVideosOrTourVirtualFilter") val hasVideosOrTourVirtualFilter: FilterValue<Boolean>?,
    @SerializedName("hasSubsidiesFilter") val hasSubsidiesFilter: FilterValue<Boolean>?,
    @SerializedName("surfaceFilter") val surfaceFilter: FilterMinMax?,
    @SerializedName("roomsFilter") val roomsFilter: FilterMinMax?,
    @SerializedName("bathsFilter") val bathsFilter: FilterMinMax?,
    @SerializedName("priceFilter") val priceFilter: FilterMinMax?,
    @SerializedName("coordinatesFilter") val coordinatesFilter: FilterCoordinates?,
    @SerializedName("geoDistanceFilter") val geoDistanceFilter: FilterGeoDistance?,
    @SerializedName("locationsFilter") val locationsFilter: FilterLocations?
)
