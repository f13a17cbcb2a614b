/*
 * Converts the navigation-layer argument types used by contact into their domain and view
 * counterparts. The value conversions map each value to the counterpart with the same name. The
 * track conversion rebuilds the location objects and derives sellType. ContactArgumentsViewMapper
 * calls these for every model it builds.
 */
package com.zalsafen.lantevex.contact.view.navigator.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactReason
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.FromFeature
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.navigation.contact.model.ContactBarDisplayTypeArgument
import com.zalsafen.lantevex.navigation.contact.model.ContactReasonArgument
import com.zalsafen.lantevex.navigation.contact.model.ContactTrackModelArgument
import com.zalsafen.lantevex.navigation.contact.model.FromFeatureArgument
import com.zalsafen.lantevex.navigation.contact.model.InformationTypeArgument

/**
 * Each constant maps to the InformationType of the same name. Because this when has no else
 * branch, a new constant in InformationTypeArgument stops this from compiling until a mapping is
 * added here.
 */
internal fun InformationTypeArgument.toInformationType(): InformationType = when (this) {
    InformationTypeArgument.UNDEFINED -> InformationType.UNDEFINED
    InformationTypeArgument.STANDARD -> InformationType.STANDARD
    InformationTypeArgument.CALL_ME_BACK_NEAR_CONTENT -> InformationType.CALL_ME_BACK_NEAR_CONTENT
    InformationTypeArgument.ASK_FOR_ADDRESS_STANDARD -> InformationType.ASK_FOR_ADDRESS_STANDARD
    InformationTypeArgument.MAP_NEAR_CONTENT_STANDARD -> InformationType.MAP_NEAR_CONTENT_STANDARD
    InformationTypeArgument.COUNTER_OFFER -> InformationType.COUNTER_OFFER
    InformationTypeArgument.NO_PHOTO_STANDARD -> InformationType.NO_PHOTO_STANDARD
    InformationTypeArgument.NO_PRICE_STANDARD -> InformationType.NO_PRICE_STANDARD
    InformationTypeArgument.LOWER_PRICE -> InformationType.LOWER_PRICE
    InformationTypeArgument.CALL_CONTACT -> InformationType.CALL_CONTACT
    InformationTypeArgument.RENT_WITH_OPTION_BUY -> InformationType.RENT_WITH_OPTION_BUY
    InformationTypeArgument.EXTERNAL_LINK_URL -> InformationType.EXTERNAL_LINK_URL
}

/**
 * Contact reasons follow the same one-to-one scheme. ContactArgumentsViewMapper applies it only
 * when a reason is present and otherwise leaves the reason null.
 */
internal fun ContactReasonArgument.toContactReason(): ContactReason = when (this) {
    ContactReasonArgument.ArrangeVisit -> ContactReason.ArrangeVisit
    ContactReasonArgument.RequestExactAddress -> ContactReason.RequestExactAddress
    ContactReasonArgument.RequestMorePhotos -> ContactReason.RequestMorePhotos
    ContactReasonArgument.RequestMoreInfo -> ContactReason.RequestMoreInfo
    ContactReasonArgument.Others -> ContactReason.Others
    ContactReasonArgument.OnlineGuidedTour -> ContactReason.OnlineGuidedTour
}

/**
 * propertyKeyPresentationModel is kept as is, and sellType is derived from purchaseType, so
 * purchaseType feeds two fields.
 */
internal fun ContactTrackModelArgument.toContactTrackModel(): ContactTrackModel {
    // city is rebuilt only when present and keeps its name, id and zone. province is non-null and
    // is always rebuilt from its name and id alone. Every other field is copied unchanged.
    return ContactTrackModel(
        propertyKeyPresentationModel = propertyKeyPresentationModel,
        promotionId = promotionId,
        price = price,
        clientType = clientType,
        purchaseType = purchaseType,
        isProSellHouse = isProSellHouse,
        features = features,
        categoryType = categoryType,
        city = city?.let { LocationLevelDomainModel.City(it.name, it.id, it.zone) },
        province = LocationLevelDomainModel.Province(
            name = province.name,
            id = province.id
        ),
        phone = phone,
        recommendationId = recommendationId,
        adPublisherId = adPublisherId,
        fromPage = fromPage,
        realEstateAdId = realEstateAdId,
        publisherId = publisherId,
        position = position,
        sellType = purchaseType.toSellType(),
        packType = packType,
    )
}

/**
 * Display types map by name. The result feeds both the contact model and every bar variant.
 */
internal fun ContactBarDisplayTypeArgument.toContactBarDisplayType(): ContactBarDisplayType =
    when (this) {
        ContactBarDisplayTypeArgument.Detail -> ContactBarDisplayType.Detail
        ContactBarDisplayTypeArgument.Card -> ContactBarDisplayType.Card
        ContactBarDisplayTypeArgument.MiniCard -> ContactBarDisplayType.MiniCard
        ContactBarDisplayTypeArgument.MiniDetail -> ContactBarDisplayType.MiniDetail
        ContactBarDisplayTypeArgument.RecommendedCard -> ContactBarDisplayType.RecommendedCard
    }

/**
 * There are only two origins. As with the other conversions, a new argument value must be mapped
 * here before the code compiles.
 */
internal fun FromFeatureArgument.toFromFeature(): FromFeature = when (this) {
    FromFeatureArgument.DEFAULT -> FromFeature.DEFAULT
    FromFeatureArgument.CALL_ME_BACK_AFTER_PHONE_CALL -> FromFeature.CALL_ME_BACK_AFTER_PHONE_CALL
}
