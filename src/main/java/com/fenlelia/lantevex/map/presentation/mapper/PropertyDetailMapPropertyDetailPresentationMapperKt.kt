/*
 * Holds the separator that the mapper uses to join its extras text, and an extension that builds a
 * single listing's favourite-icon model for the map card. The JvmName annotation fixes the name of
 * the Java class generated for these top-level declarations. The icon state depends only on
 * whether the listing carries a favourite ad.
 */
@file:JvmName("PropertyDetailMapPropertyDetailPresentationMapperKt")

package com.fenlelia.lantevex.map.presentation.mapper

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.properties.common.domain.model.FavoriteAdDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PackType
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

/**
 * Has a space on each side of the dot, so joined parts read as "a · b".
 */
internal const val DESCRIPTION_SEPARATOR = " · "

/**
 * Unlike the promotion favourite, the merchan uses clientId as realEstateAdId and always
 * PackType.NoPack. regionLevel2 is the tracking province's name.
 */
fun PropertyDetailDomainModel.toFavoriteIconPresentationModel(): FavoriteIconPresentationModel {
    val propertyKey = PropertyKeyPresentationModel(
        propertyId = this.propertyKey.propertyId,
        offerType = this.propertyKey.offerType
    )
    val favoriteTrackingModel = FavoriteEventTrackingModel(
        merchan = Merchan.Favorite(
            propertyId = this.propertyKey.propertyId,
            realEstateAdId = this.clientId,
            packType = PackType.NoPack
        ),
        offerType = propertyKey.offerType.trackingName,
        category = this.categoryType.trackingName,
        categorySubtype = this.categoryType.categorySubtypeTrackingName,
        adPublisherId = this.tracking.adPublisherId?.toString(),
        adPublisherType = this.clientType.name,
        sellType = when (this.purchaseType) {
            // Only NEW_HOUSING maps to NEW_CONSTRUCTION; every other purchase type is reported as
            // SECOND_HAND.
            PurchaseType.NEW_HOUSING -> SellType.NEW_CONSTRUCTION
            else -> SellType.SECOND_HAND
        },
        formName = FormName.CARD_MAP,
        pageType = PageType.MAP,
        price = this.price.price,
        city = this.tracking.city.name,
        regionLevel2 = this.tracking.province.name,
        publisherId = this.tracking.publisherId,
        channel = Channel.ADS,
        position = null
    )
    // The icon is Selected exactly when favoriteAd is a FavoriteAdDomainModel, and its id becomes
    // favoriteId. A null favoriteAd fails the is check and yields UnSelected.
    return when (val favoriteAd = this.favoriteAd) {
        is FavoriteAdDomainModel -> FavoriteIconPresentationModel.Selected(
            propertyKey,
            favoriteTrackingModel,
            fromDetail = false,
            promotionId = this.promotionId.toString(),
            favoriteId = favoriteAd.id
        )
        else -> FavoriteIconPresentationModel.UnSelected(
            propertyKey,
            favoriteTrackingModel,
            fromDetail = false,
            promotionId = this.promotionId.toString()
        )
    }
}
