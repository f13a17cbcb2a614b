/*
 * Converts a single property detail or a whole promotion from domain models into the presentation
 * models for the map's detail view: card data, favourite icon, contact bar and tracking. A single
 * listing goes through mapSingleDetail, which builds one MapCardUiModel and combines it with the
 * toFavoriteIconPresentationModel extension, mapContact and the injected tracking mapper. A
 * promotion goes through mapPromotionDetails, which maps every promotion property into four lists
 * through local helper functions. Both paths share mapExtras, which builds the card's attribute
 * line from room, bathroom, surface and floor values using stringProvider. The mapper keeps no
 * state of its own beyond its two constructor collaborators.
 */
package com.fenlelia.lantevex.map.presentation.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.enums.isAdvanced
import com.fenlelia.lantevex.base.domain.enums.isHighlighted
import com.fenlelia.lantevex.base.domain.enums.isPack4
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.model.getMedia
import com.fenlelia.lantevex.card.ui.components.model.MapCardUiModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.map.presentation.model.MapPropertyDetailPresentationModel
import com.fenlelia.lantevex.promotion.domain.model.PromotionDetailsDomainModel
import com.fenlelia.lantevex.promotion.domain.model.PromotionProperty
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactButton
import com.zalsafen.lantevex.contact.view.model.FromFeature
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.location.domain.model.LocationLevelDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyItemTrackingDomainViewMapper
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

/**
 * Holds no mutable state, so one instance can serve any number of calls. stringProvider supplies
 * the localized rooms, bathrooms and surface text, and propertyItemTrackingDomainViewMapper builds
 * the per-item tracking model for both single listings and promotions.
 */
class PropertyDetailMapPropertyDetailPresentationMapper(
    private val stringProvider: StringProvider,
    private val propertyItemTrackingDomainViewMapper: PropertyItemTrackingDomainViewMapper
) {

    /**
     * Card images use the SMALL media size. isNewHome is true only for PurchaseType.NEW_HOUSING,
     * and hasVideo is true when the video list is non-empty. Unlike promotion cards, the extras
     * here include the floor text.
     */
    fun mapSingleDetail(propertyDetail: PropertyDetailDomainModel): MapPropertyDetailPresentationModel =
        MapPropertyDetailPresentationModel.Single(
            MapCardUiModel(
                mediaUrlList = propertyDetail.mediaList.getMedia(MediaSize.SMALL).imageUrls,
                price = propertyDetail.price.priceDescription,
                extras = mapExtras(
                    rooms = propertyDetail.rooms,
                    bathrooms = propertyDetail.bathrooms,
                    surface = propertyDetail.surface,
                    floor = propertyDetail.floor
                ),
                isNewHome = propertyDetail.purchaseType == PurchaseType.NEW_HOUSING,
                hasVideo = propertyDetail.videoList.isNotEmpty(),
                hasTourVirtual = propertyDetail.hasOnlineGuidedTour,
                adContactedRowUiModel = null
            ),
            propertyDetail.toFavoriteIconPresentationModel(),
            mapContact(propertyDetail = propertyDetail),
            propertyItemTrackingDomainViewMapper.map(
                propertyTracking = propertyDetail.tracking,
                purchaseType = propertyDetail.purchaseType,
                categoryType = propertyDetail.categoryType,
                clientType = propertyDetail.clientType
            )
        )


    /**
     * Each of the four lists maps promotionDetailsDomainModel.properties in its own pass, in the
     * same order, so index i in every list describes the same promotion property. An empty
     * properties list gives four empty lists.
     */
    fun mapPromotionDetails(
        promotionDetailsDomainModel: PromotionDetailsDomainModel
    ): MapPropertyDetailPresentationModel.Promotion {

        // Every promotion property is tracked as NEW_HOUSING. The client type is PROFESSIONAL only
        // when isProfessional.toBooleanOrDefault() returns true; otherwise it is PRIVATE.
        fun mapPromotionTracking(promotionProperty: PromotionProperty) =
            propertyItemTrackingDomainViewMapper.map(
                propertyTracking = promotionProperty.tracking,
                purchaseType = PurchaseType.NEW_HOUSING,
                categoryType = promotionProperty.propertyType,
                clientType =
                if (promotionProperty.isProfessional.toBooleanOrDefault())
                    ClientType.PROFESSIONAL
                else
                    ClientType.PRIVATE
            )

        // Builds one favourite tracking model and hands it to whichever icon state applies. The
        // publisher type comes from the promotion's agency and regionLevel2 from the promotion's
        // location, not from the property itself.
        fun mapPromotionFavorite(
            promotionProperty: PromotionProperty,
            promotionDetailsDomainModel: PromotionDetailsDomainModel
        ): FavoriteIconPresentationModel {
            val propertyKey = PropertyKeyPresentationModel(
                propertyId = promotionProperty.propertyId,
                offerType = promotionProperty.transactionType
            )

            // Some fields here are fixed for every promotion property: sellType NEW_CONSTRUCTION,
            // form CARD_MAP, page MAP, channel ADS and a null position. The offer type is read
            // back through propertyKey, so it always matches the key given to the icon.
            val favoriteTrackingModel = FavoriteEventTrackingModel(
                merchan = Merchan.Favorite(
                    propertyId = promotionProperty.propertyId,
                    realEstateAdId = promotionProperty.tracking.realEstateAdId,
                    packType = promotionProperty.tracking.packType
                ),
                offerType = propertyKey.offerType.trackingName,
                category = promotionProperty.propertyType.trackingName,
                categorySubtype = promotionProperty.propertySubType.trackingName,
                adPublisherId = promotionProperty.tracking.adPublisherId.toString(),
                adPublisherType = promotionDetailsDomainModel.agency.type,
                sellType = SellType.NEW_CONSTRUCTION,
                formName = FormName.CARD_MAP,
                pageType = PageType.MAP,
                price = promotionProperty.price,
                city = promotionProperty.tracking.city.trackingName,
                regionLevel2 = promotionDetailsDomainModel.location.level2Name,
                publisherId = promotionProperty.tracking.publisherId,
                channel = Channel.ADS,
                position = null
            )
            // The property's isFavorite flag alone picks the state. When it is true but favoriteAd
            // is null, the Selected icon gets an empty favoriteId instead of failing.
            return if (promotionProperty.isFavorite) {
                FavoriteIconPresentationModel.Selected(
                    propertyKey,
                    favoriteTrackingModel,
                    fromDetail = false,
                    promotionId = promotionDetailsDomainModel.id,
                    favoriteId = promotionProperty.favoriteAd?.id ?: ""
                )
            } else {
                FavoriteIconPresentationModel.UnSelected(
                    propertyKey,
                    favoriteTrackingModel,
                    fromDetail = false,
                    promotionId = promotionDetailsDomainModel.id
                )
            }
        }

        // The phone number comes from the promotion, so every property in it shows the same
        // number. Phone and message are highlighted by the property's own products, and unlike
        // mapContact no online-guided-tour content is ever passed (the second argument is null).
        fun mapPromotionContact(
            promotionProperty: PromotionProperty,
            promotionDetailsDomainModel: PromotionDetailsDomainModel
        ): ContactBarPresentationModel {
            val trackContact = mapPromotionContactTrack(promotionProperty = promotionProperty, promotionDetailsDomainModel = promotionDetailsDomainModel)
            val displayType = ContactBarDisplayType.MiniDetail
            val isPack4 = promotionProperty.products.isPack4()
            val isAdvanced = promotionProperty.products.isAdvanced()
            val phone = ContactButton.Phone(promotionProperty.products.isHighlighted(), promotionDetailsDomainModel.phone)
            val message = ContactButton.Message(promotionProperty.products.isHighlighted())
            val agencyReference = promotionProperty.agencyReference
            // For promotions, adId is the publisher id as text, whereas single listings use
            // clientId.
            val adId = promotionProperty.tracking.adPublisherId.toString()
            return ContactBarPresentationModel.PhoneAndMessage(
                trackContact,
                null,
                displayType,
                FromFeature.DEFAULT,
                isPack4,
                isAdvanced,
                agencyReference,
                adId,
                phone,
                message
            )
        }
        // Promotion cards always mark isNewHome as true and pass an empty floor, so
        // formatAttributeDescription drops the floor from the extras. Images and video or tour
        // flags are taken as the property supplies them.
        return MapPropertyDetailPresentationModel.Promotion(
            mapCardUiModels = promotionDetailsDomainModel.properties.map { promotionProperty ->
                MapCardUiModel(
                    mediaUrlList = promotionProperty.mediaList,
                    price = promotionProperty.priceDescription,
                    extras = mapExtras(
                        rooms = promotionProperty.rooms,
                        bathrooms = promotionProperty.bathrooms,
                        surface = promotionProperty.surface,
                        floor = ""
                    ),
                    isNewHome = true,
                    hasVideo = promotionProperty.hasVideo,
                    hasTourVirtual = promotionProperty.hasTourVirtual,
                    adContactedRowUiModel = null
                )
            },
            contactBarPresentationModels = promotionDetailsDomainModel.properties.map { promotionProperty ->
                mapPromotionContact(
                    promotionProperty,
                    promotionDetailsDomainModel = promotionDetailsDomainModel
                )
            },
            favoriteIconPresentationModels = promotionDetailsDomainModel.properties.map { promotionProperty ->
                mapPromotionFavorite(
                    promotionProperty = promotionProperty,
                    promotionDetailsDomainModel = promotionDetailsDomainModel
                )
            },
            trackingModels = promotionDetailsDomainModel.properties.map { promotionProperty ->
                mapPromotionTracking(promotionProperty = promotionProperty)
            })
    }

    // Joins the non-empty attributes, separated by DESCRIPTION_SEPARATOR
    private fun mapExtras(rooms: Int, bathrooms: Int, surface: Int, floor: String) =
        StringBuilder().apply {
            // Each append passes the builder's text so far (via toString()), so an attribute is
            // prefixed with the separator only when something has already been written. Example:
            // rooms 3, bathrooms 0, surface 90 and an empty floor give the rooms text, nothing for
            // bathrooms, then DESCRIPTION_SEPARATOR plus the surface text, and nothing for the
            // floor.
            append(formatAttributeDescription(toString(), getFormattedRooms(rooms)))
            append(formatAttributeDescription(toString(), getFormattedBathrooms(bathrooms)))
            append(formatAttributeDescription(toString(), getFormattedSurface(surface)))
            append(formatAttributeDescription(toString(), floor))
        }.toString()

    /**
     * An empty attribute adds nothing, the first non-empty one is added bare, and later ones get
     * the separator prefix. As a result the text never starts with, ends with or repeats a
     * separator, and all-empty input yields an empty string.
     */
    private fun formatAttributeDescription(description: String, attribute: String) = when {
        attribute.isEmpty() -> ""
        description.isEmpty() -> attribute
        else -> "$DESCRIPTION_SEPARATOR$attribute"
    }

    /**
     * Zero or negative surfaces are treated as absent and omitted. Otherwise the number fills the
     * surface resource's format argument.
     */
    private fun getFormattedSurface(surface: Int) = when {
        surface <= 0 -> ""
        else -> stringProvider.getString(R.string.filters_description_surface, surface)
    }

    /**
     * The room count serves twice: it selects the plural form and fills the format argument. A
     * count of 0 or below gives an empty string.
     */
    private fun getFormattedRooms(rooms: Int) = when {
        rooms <= 0 -> ""
        else -> stringProvider.getQuantityString(R.plurals.filters_description_rooms, rooms, rooms)
    }

    /**
     * Works like getFormattedRooms, with the bathrooms plural resource.
     */
    private fun getFormattedBathrooms(bathrooms: Int) = when {
        bathrooms <= 0 -> ""
        else -> stringProvider.getQuantityString(R.plurals.filters_description_bathrooms, bathrooms, bathrooms)
    }

    /**
     * The number is an empty string when either the phone or its number is null. adId is the
     * listing's clientId. OgtContent(false) is attached only when the listing has an online guided
     * tour.
     */
    private fun mapContact(propertyDetail: PropertyDetailDomainModel): ContactBarPresentationModel {
        val propertyDetailDomainModel = propertyDetail
        val trackContact = mapContactTrack(propertyDetailDomainModel)
        val displayType = ContactBarDisplayType.MiniDetail
        val isPack4 = propertyDetailDomainModel.products.isPack4()
        val isAdvanced = propertyDetailDomainModel.products.isAdvanced()
        val phone = ContactButton.Phone(
            isHighlight = propertyDetailDomainModel.products.isHighlighted(),
            phone = propertyDetailDomainModel.phone?.number.orEmpty()
        )
        val message = ContactButton.Message(propertyDetailDomainModel.products.isHighlighted())
        val agencyReference = propertyDetailDomainModel.agencyReference
        val adId = propertyDetailDomainModel.clientId
        return ContactBarPresentationModel.PhoneAndMessage(
            trackContact,
            if (propertyDetailDomainModel.hasOnlineGuidedTour) ContactBarPresentationModel.OgtContent(false) else null,
            displayType,
            FromFeature.DEFAULT,
            isPack4,
            isAdvanced,
            agencyReference,
            adId,
            phone,
            message
        )
    }

    private fun mapContactTrack(propertyDetailDomainModel: PropertyDetailDomainModel): ContactTrackModel {
        // A city equal to LocationLevelDomainModel.City.any() is reported as null, so the
        // placeholder city never reaches contact tracking. The province is passed through
        // unchanged.
        val city = propertyDetailDomainModel.tracking.city
        return ContactTrackModel(
            PropertyKeyPresentationModel(
                propertyId = propertyDetailDomainModel.propertyKey.propertyId,
                offerType = propertyDetailDomainModel.propertyKey.offerType
            ),
            promotionId = propertyDetailDomainModel.promotionId.toString(),
            price = propertyDetailDomainModel.price.price,
            clientType = propertyDetailDomainModel.clientType,
            purchaseType = propertyDetailDomainModel.purchaseType,
            isProSellHouse = propertyDetailDomainModel.isProSellHouse,
            features = propertyDetailDomainModel.featuresExtra.map { it.feature.name },
            categoryType = propertyDetailDomainModel.categoryType,
            city = if (city == LocationLevelDomainModel.City.any()) null else city,
            province = propertyDetailDomainModel.tracking.province,
            phone = propertyDetailDomainModel.phone?.number.orEmpty(),
            adPublisherId = propertyDetailDomainModel.tracking.adPublisherId,
            fromPage = ContactPageType.Map,
            realEstateAdId = propertyDetailDomainModel.tracking.realEstateAdId,
            publisherId = propertyDetailDomainModel.tracking.publisherId,
            position = "",
            sellType = propertyDetailDomainModel.purchaseType.toSellType(),
            packType = propertyDetailDomainModel.tracking.packType
        )
    }

    /**
     * Promotion contact tracking uses fixed values: purchase type NEW_HOUSING, sell type
     * NEW_CONSTRUCTION and the category from CategoryType.New.invoke(). ClientType.valueOf throws
     * IllegalArgumentException if agency.type is not exactly the name of a ClientType constant.
     */
    private fun mapPromotionContactTrack(
        promotionProperty: PromotionProperty,
        promotionDetailsDomainModel: PromotionDetailsDomainModel
    ): ContactTrackModel {
        // The province is always the any() value. Only the city comes from the property's tracking
        // data.
        val province = LocationLevelDomainModel.Province.any()
        return ContactTrackModel(
            PropertyKeyPresentationModel(
                propertyId = promotionProperty.propertyId,
                offerType = promotionProperty.transactionType
            ),
            promotionDetailsDomainModel.id,
            promotionProperty.price,
            ClientType.valueOf(promotionDetailsDomainModel.agency.type),
            PurchaseType.NEW_HOUSING,
            promotionProperty.isProSellHouse,
            promotionProperty.extras.map { it.name },
            CategoryType.New.invoke(),
            promotionProperty.tracking.city,
            province,
            promotionDetailsDomainModel.phone,
            "",
            promotionProperty.tracking.adPublisherId,
            ContactPageType.Map,
            promotionProperty.tracking.realEstateAdId,
            promotionProperty.tracking.publisherId,
            "",
            SellType.NEW_CONSTRUCTION,
            promotionProperty.tracking.packType
        )
    }
}
