/*
 * Holds the converters behind ContactViewArgumentsMapper. One builds a ContactPresentationModel
 * from a contact bar. The rest translate domain and view enums and the tracking model one to one
 * into their navigation-argument types. The enum converters are when expressions that must be
 * exhaustive, so adding a constant or subtype to a source type stops compilation until it is
 * mapped here. All of these functions are internal, so they are visible only inside the module.
 */
package com.zalsafen.lantevex.contact.view.navigator.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactReason
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.FromFeature
import com.zalsafen.lantevex.navigation.contact.model.CityArgument
import com.zalsafen.lantevex.navigation.contact.model.ContactBarDisplayTypeArgument
import com.zalsafen.lantevex.navigation.contact.model.ContactReasonArgument
import com.zalsafen.lantevex.navigation.contact.model.ContactTrackModelArgument
import com.zalsafen.lantevex.navigation.contact.model.FromFeatureArgument
import com.zalsafen.lantevex.navigation.contact.model.InformationTypeArgument
import com.zalsafen.lantevex.navigation.contact.model.ProvinceArgument

/**
 * Fields that belong to one bar subtype are read through a safe cast and fall back to "". A
 * PhoneAndMessage bar fills phoneNumber from its button phone, an ExternalUrl bar fills
 * contactButtonUrl from its button URL, and any other bar gets "" for both. A PhoneAndMessage bar
 * with a null button or a null phone also gets "". reason is fixed to null, and clientType is read
 * from the tracking model rather than from the bar. userName, email, comments and createAlert are
 * not passed, so they take ContactPresentationModel's defaults.
 */
internal fun ContactBarPresentationModel.toViewModel(
    informationType: InformationType,
    fromFeature: FromFeature,
) = ContactPresentationModel(
    type = informationType,
    reason = null,
    track = contactTrack,
    phoneNumber = (this as? ContactBarPresentationModel.PhoneAndMessage)?.contactButtonPhone?.phone
        ?: "",
    ogtContent = ogtContent?.let { ContactPresentationModel.OgtContent(it.checkboxChecked) },
    clientType = contactTrack.clientType,
    contactButtonUrl = (this as? ContactBarPresentationModel.ExternalUrl)?.contactButtonUrl?.url
        ?: "",
    contactBarDisplayType = displayType,
    fromFeature = fromFeature,
    isPremiumAd = isPremiumAd,
    isAdvancedAd = isAdvancedAd,
    agencyReference = agencyReference,
    clientId = clientId
)

/**
 * Maps each constant to the argument constant of the same name. UNDEFINED passes through as
 * UNDEFINED rather than falling back to STANDARD.
 */
internal fun InformationType.toInformationTypeArgument() = when (this) {
    InformationType.UNDEFINED -> InformationTypeArgument.UNDEFINED
    InformationType.STANDARD -> InformationTypeArgument.STANDARD
    InformationType.CALL_ME_BACK_NEAR_CONTENT -> InformationTypeArgument.CALL_ME_BACK_NEAR_CONTENT
    InformationType.ASK_FOR_ADDRESS_STANDARD -> InformationTypeArgument.ASK_FOR_ADDRESS_STANDARD
    InformationType.MAP_NEAR_CONTENT_STANDARD -> InformationTypeArgument.MAP_NEAR_CONTENT_STANDARD
    InformationType.COUNTER_OFFER -> InformationTypeArgument.COUNTER_OFFER
    InformationType.NO_PHOTO_STANDARD -> InformationTypeArgument.NO_PHOTO_STANDARD
    InformationType.NO_PRICE_STANDARD -> InformationTypeArgument.NO_PRICE_STANDARD
    InformationType.LOWER_PRICE -> InformationTypeArgument.LOWER_PRICE
    InformationType.CALL_CONTACT -> InformationTypeArgument.CALL_CONTACT
    InformationType.RENT_WITH_OPTION_BUY -> InformationTypeArgument.RENT_WITH_OPTION_BUY
    // This is the value the mapper forces for ExternalUrl bars, whatever informationType the
    // caller passed.
    InformationType.EXTERNAL_LINK_URL -> InformationTypeArgument.EXTERNAL_LINK_URL
}

/**
 * Runs only when a reason is present, because the mapper calls it through a safe call. Models
 * built by toViewModel always have a null reason, so they never reach this function.
 */
internal fun ContactReason.toContactReasonArgument() = when (this) {
    ContactReason.ArrangeVisit -> ContactReasonArgument.ArrangeVisit
    ContactReason.RequestExactAddress -> ContactReasonArgument.RequestExactAddress
    ContactReason.RequestMorePhotos -> ContactReasonArgument.RequestMorePhotos
    ContactReason.RequestMoreInfo -> ContactReasonArgument.RequestMoreInfo
    ContactReason.Others -> ContactReasonArgument.Others
    ContactReason.OnlineGuidedTour -> ContactReasonArgument.OnlineGuidedTour
}

/**
 * Copies the tracking fields unchanged and rebuilds only the location types. A null city stays
 * null, while province is non-null and is always converted into a ProvinceArgument with its name
 * and id.
 */
internal fun ContactTrackModel.toContactTrackModelArgument() = ContactTrackModelArgument(
    propertyKeyPresentationModel = propertyKeyPresentationModel,
    promotionId = promotionId,
    price = price,
    clientType = clientType,
    purchaseType = purchaseType,
    isProSellHouse = isProSellHouse,
    features = features,
    categoryType = categoryType,
    city = city?.let { CityArgument(name = it.name, id = it.id, zone = it.zone) },
    province = ProvinceArgument(name = province.name, id = province.id),
    phone = phone,
    recommendationId = recommendationId,
    adPublisherId = adPublisherId,
    fromPage = fromPage,
    realEstateAdId = realEstateAdId,
    publisherId = publisherId,
    position = position,
    sellType = sellType,
    packType = packType,
)

/**
 * Maps each display variant to the argument variant of the same name. The bar's displayType
 * reaches this function through contactBarDisplayType in toViewModel.
 */
internal fun ContactBarDisplayType.toContactBarDisplayTypeArgument() = when (this) {
    ContactBarDisplayType.Detail -> ContactBarDisplayTypeArgument.Detail
    ContactBarDisplayType.Card -> ContactBarDisplayTypeArgument.Card
    ContactBarDisplayType.MiniCard -> ContactBarDisplayTypeArgument.MiniCard
    ContactBarDisplayType.MiniDetail -> ContactBarDisplayTypeArgument.MiniDetail
    ContactBarDisplayType.RecommendedCard -> ContactBarDisplayTypeArgument.RecommendedCard
}

/**
 * Only two origins exist. Whatever fromFeature the mapper received is carried into the arguments
 * through this function.
 */
internal fun FromFeature.toFromFeatureArgument() = when (this) {
    FromFeature.DEFAULT -> FromFeatureArgument.DEFAULT
    FromFeature.CALL_ME_BACK_AFTER_PHONE_CALL -> FromFeatureArgument.CALL_ME_BACK_AFTER_PHONE_CALL
}
