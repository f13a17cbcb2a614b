/*
 * Holds the search filters carried as JSON and read or written by Gson, with each property bound
 * by @SerializedName to the JSON key of the same name. Every field is nullable and defaults to
 * null, so a key absent from the JSON leaves that filter null. Range filters (baths, price, rooms,
 * surface) share FilterMinMax. Multi-choice filters are lists of enums or strings, and location is
 * nested in LocationFilterDto.
 */
package com.fenlelia.lantevex.search.ai.data.model

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertySubType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.filter.data.model.ConservationStates
import com.zalsafen.lantevex.filter.data.model.FilterMinMax
import com.zalsafen.lantevex.filter.domain.model.OccupancyStates
import com.zalsafen.lantevex.property.data.datasource.api.model.OrientationDtoType

/**
 * Because every parameter has a default, code can build an instance with named arguments and set
 * only the filters it needs. For example, SearchAIDto(priceFilter = ...) leaves the other
 * twenty-two filters null. Sort field, sort order, rental duration, publication date and purchase
 * type are plain strings, so this class does not check their values. Enum-typed fields such as
 * propertyTypeFilter take whatever constants Gson matches from the JSON.
 */
data class SearchAIDto(
    @SerializedName("agencyIsBankFilter")
    val agencyIsBankFilter: Boolean? = null,
    @SerializedName("bathsFilter")
    val bathsFilter: FilterMinMax? = null,
    @SerializedName("conservationStatusFilter")
    val conservationStatusFilter: List<ConservationStates>? = null,
    @SerializedName("floorTypeFilter")
    val floorTypeFilter: List<String>? = null,
    @SerializedName("hasPriceDropFilter")
    val hasPriceDropFilter: Boolean? = null,
    @SerializedName("hasSubsidiesFilter")
    val hasSubsidiesFilter: Boolean? = null,
    @SerializedName("hasVideosFilter")
    val hasVideosFilter: Boolean? = null,
    @SerializedName("multipleChoiceFeaturesFilterCommand")
    val multipleChoiceFeaturesFilterCommand: List<String>? = null,
    @SerializedName("occupancyStatus")
    val occupancyStatus: List<OccupancyStates>? = null,
    @SerializedName("rentalDurationFilter")
    val rentalDurationFilter: String? = null,
    @SerializedName("orientationsFilter")
    val orientationsFilter: List<OrientationDtoType>? = null,
    @SerializedName("priceFilter")
    val priceFilter: FilterMinMax? = null,
    @SerializedName("propertySubtypeFilter")
    val propertySubtypeFilter: List<PropertySubType>? = null,
    @SerializedName("propertyTypeFilter")
    val propertyTypeFilter: PropertyType? = null,
    @SerializedName("publicationDateFilter")
    val publicationDateFilter: String? = null,
    @SerializedName("purchaseTypeFilter")
    val purchaseTypeFilter: String? = null,
    @SerializedName("roomsFilter")
    val roomsFilter: FilterMinMax? = null,
    @SerializedName("sortField")
    val sortField: String? = null,
    @SerializedName("sortOrder")
    val sortOrder: String? = null,
    @SerializedName("surfaceFilter")
    val surfaceFilter: FilterMinMax? = null,
    @SerializedName("transactionTypeFilter")
    val transactionTypeFilter: TransactionType? = null,
    @SerializedName("contractsFilter")
    val contractsFilter: List<String>? = null,
    @SerializedName("locationFilter")
    val locationFilter: LocationFilterDto? = null,
)
