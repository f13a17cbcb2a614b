/*
 * Models one property listing as an immutable set of display, location, pricing and classification
 * fields, plus a few mutable flags such as favorite, viewed, discarded and distance. Equality and
 * hashing depend only on the property key, so two instances with the same key compare equal even
 * when their other fields differ.
 */
package com.zalsafen.lantevex.properties.domain.model

import com.zalsafen.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.base.domain.enums.FloorType
import com.zalsafen.lantevex.base.domain.enums.MatchType
import com.zalsafen.lantevex.base.domain.enums.Product
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.base.domain.enums.ShowPoi
import com.zalsafen.lantevex.properties.common.domain.model.PropertyTrackingDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * Price, multimedia, hasOnlineGuidedTour, address, agency, shareUrl and promotionDetails have no
 * defaults and must always be passed; the nullable ones may be passed as null.
 */
data class PropertyItemDomainModel(
    val categoryType: CategoryType = CategoryType.Undefined,
    val products: List<Product> = listOf(),
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val purchaseType: PurchaseType = PurchaseType.SECOND_HAND,
    private val showPoi: ShowPoi = ShowPoi.ZONE,
    var distance: String = "",
    val title: String = "",
    val titleDescription: String = "",
    val subTitleDescription: String = "",
    val price: PropertyPriceDomainModel,
    val promotionId: String = "",
    val locationDescription: String = "",
    val surface: Int = 0,
    val rooms: Int = 0,
    val bathrooms: Int = 0,
    val listDate: String = "",
    val phone: String = "",
    var isFavorite: Boolean = false,
    var isViewed: Boolean = false,
    val isNovelty: Boolean = false,
    var isDiscarded: Boolean = false,
    val propertyKey: PropertyKeyDomainModel = PropertyKeyDomainModel.any(),
    val floor: PropertyFloorDomainModel = PropertyFloorDomainModel("", FloorType.UNDEFINED),
    val isProSellHouse: Boolean = false,
    val matchType: MatchType = MatchType.UNDEFINED,
    val clientType: ClientType = ClientType.PRIVATE,
    val features: PropertyItemFeaturesDomainModel = PropertyItemFeaturesDomainModel.any(),
    val tracking: PropertyTrackingDomainModel = PropertyTrackingDomainModel.any(),
    val multimedia: PropertyItemMultimedia,
    val hasOnlineGuidedTour: Boolean,
    private val address: Address,
    val agency: Agency?,
    val shareUrl: String?,
    val hasLogoOnGrid: Boolean = false,
    val promotionDetails: PromotionDetails?
) {

    // Identity is defined by the property key only
    override fun equals(other: Any?) =
        other is PropertyItemDomainModel && propertyKey == other.propertyKey

    // Agrees with equals, so changing the mutable flags after an item is placed in a HashSet or
    // HashMap keeps it findable; an item with an already-present key is treated as a duplicate.
    override fun hashCode() = propertyKey.hashCode()

    data class PromotionDetails(
        val name: String?,
        val typologiesCount: Int?
    )

    // The line is private to Address, yet it still takes part in its generated equals, hashCode
    // and toString.
    data class Address(
        private val line: String?
    )

    data class Agency(
        val name: String,
        val logo: String?
    )

    // Stays empty so that extension functions can be declared on PropertyItemDomainModel.Companion
    // and called through the class name.
    companion object
}
