/*
 * Holds one saved property search as an immutable value: category, transaction and price filters,
 * surface, room and bathroom ranges, map position and shape, paging, sorting and commuting
 * options.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.entity

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.zalsafen.lantevex.filter.data.model.ConservationStates
import java.util.Date

/**
 * Only id and creationDate have defaults, so every other field must be passed, even when it is
 * null. creationDate is stamped with the clock when the object is built. Data-class equality
 * compares every field, including these two, so two searches with the same filters made a
 * millisecond apart are not equal.
 */
data class SearchEntity(

    val id: Long = 0,

    val creationDate: Date? = Date(System.currentTimeMillis()),

    val categoryTypeId: Int,
    val subcategoryTypesId: List<Int>?,
    val offerType: TransactionType,
    val purchaseTypeId: Int,
    val text: String?,
    val locations: String?,
    val priceFrom: Int?,
    val priceTo: Int?,
    val surfaceFrom: Int?,
    val surfaceTo: Int?,
    val roomsFrom: Int?,
    val roomsTo: Int?,
    val bathroomsFrom: Int?,
    val bathroomsTo: Int?,
    val longitude: Double,
    val latitude: Double,
    val page: Int,
    val pageSize: Int,
    val conservationStates: List<ConservationStates>?,
    val extrasListId: List<Int>?,
    val periodicity: PaymentPeriodicity?,
    val isLastSearch: Boolean?,
    val suggestText: String,
    val isRadial: Boolean?,
    val sort: Int,
    val radius: Int?,
    val zoom: Float?,
    val polygon: String?,
    val mapBoundingBox: String?,
    val isDisableClustering: Boolean?,
    val userId: String?,
    val zipCode: String?,
    val locationLevel: Int?,
    val nextLocationLevel: Int?,
    val publicationDate: Int?,
    val customAdOptionsId: List<Int>?,
    val floorTypes: List<Int>?,
    val isCommutingSearch: Boolean?,
    val transportMethodCommuting: String?,
    val timeCommuting: Float?,
    val orientations: List<String>?,
    val occupancyStates: List<String>?,
    val rentalDurationTypes: List<String>?,
    val origin: String?
) {
    /**
     * The companion declares no members, but it lets extension functions be written on
     * SearchEntity.Companion.
     */
    companion object
}
