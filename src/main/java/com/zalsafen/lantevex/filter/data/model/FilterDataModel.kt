/*
 * Holds a whole search filter as one immutable data class. Most values are stored as strings, and
 * their defaults come from literals, enums and domain value objects such as page count, page size,
 * radius and zoom. Every field has a default, so FilterDataModel() gives a complete default
 * filter, and callers change single fields through named arguments or copy.
 */
package com.zalsafen.lantevex.filter.data.model

import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.location.domain.model.Radius

/**
 * isRadial and locationLevelSuggest are private constructor properties, so they still count in
 * equals, hashCode, copy and toString but can't be read from outside. conservationStates is the
 * only nullable field, and it defaults to an empty list, not null. Range bounds such as priceFrom
 * and priceTo are strings that default to "0". timeCommuting is a Float that defaults to 5, and
 * locationLevel and nextLocationLevel are Ints that default to 0.
 */
data class FilterDataModel(
  val categoryTypeId: String = "2",
  val subcategoryTypes: String = FilterDefaultValues.DEFAULT_SUBCATEGORY_VALUE,
  val offerType: TransactionType = TransactionType.SALE,
  val purchaseTypeId: String = PurchaseType.ALL.value.toString(),
  val text: String = "",
  val locations: String = "724,0,0,0,0,0,0,0,0",
  val priceFrom: String = "0",
  val priceTo: String = "0",
  val surfaceFrom: String = "0",
  val surfaceTo: String = "0",
  val roomsFrom: String = "0",
  val roomsTo: String = "0",
  val bathroomsFrom: String = "0",
  val bathroomsTo: String = "0",
  val longitude: String = "-3.7028086185455322",
  val latitude: String = "40.421051025390625",
  val page: String = PageCount.first.value.toString(),
  val pageSize: String = PageSize.defaultList.value.toString(),
  val conservationStates: List<ConservationStates>? = listOf(),
  val extras: String = "",
  val periodicity: PaymentPeriodicity = PaymentPeriodicity.UNDEFINED,
  val isLastSearch: Boolean = false,
  val suggestText: String = "",
  private val isRadial: Boolean = false,
  val sort: String = FilterSortBy.SCORING.value.toString(),
  val radius: String = Radius.default().value.toString(),
  val zoom: String = FilterZoom.default.value.toString(),
  val polygon: String = "",
  val mapBoundingBox: String = "",
  val isDisableClustering: Boolean = false,
  val userId: String = "0",
  val zipCode: String = "",
  private val locationLevelSuggest: String = "",
  val locationLevel: Int = 0,
  val nextLocationLevel: Int = 0,
  val publicationDate: FilterPublicationDate = FilterPublicationDate.ALL,
  val customAdOptions: String = "",
  val floorTypes: String = "",
  val isCommutingSearch: Boolean = false,
  val transportMethodCommuting: String = "",
  val timeCommuting: Float = 5F,
  val orientations: String = "",
  val occupancyStates: String = "",
  val rentalDuration: String = "",
  val origin: String = "DEFAULT"
)
