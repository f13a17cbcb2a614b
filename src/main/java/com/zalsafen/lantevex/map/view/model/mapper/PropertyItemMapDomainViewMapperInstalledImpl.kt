/*
 * Turns one search result into the view model for a property card on the map. It reads simple
 * values straight from the result's property item and hands each richer piece, such as images,
 * icons, contact bar, products, development state and lead row, to its own injected mapper. The
 * class keeps no state of its own. The caller only chooses the contact bar display and whether the
 * card is on a favourite list, which decides if a share icon is built.
 */
package com.zalsafen.lantevex.map.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.fenlelia.lantevex.contact.presentation.model.ContactBarDisplayType
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconTrackModel
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconViewModel
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.map.view.ui.mapper.PropertyItemCardMapDescriptionMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.propertyItem
import com.zalsafen.lantevex.properties.view.model.mapper.FavoriteIconDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.LeadDomainAdContactedRowUiMapper
import com.zalsafen.lantevex.properties.view.model.mapper.ProductsDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemContactBarDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyDevelopmentStateDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyIconShareViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyMediaUrlDomainViewMapper
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType

class PropertyItemMapDomainViewMapperInstalledImpl constructor(
    private val propertyMediaUrlDomainViewMapper: PropertyMediaUrlDomainViewMapper,
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper,
    private val propertyItemContactBarDomainViewMapper: PropertyItemContactBarDomainViewMapper,
    private val favoriteIconDomainViewMapper: FavoriteIconDomainViewMapper,
    private val productsDomainViewMapper: ProductsDomainViewMapper,
    private val propertyIconShareViewMapper: PropertyIconShareViewMapper,
    private val propertyDevelopmentStateMapper: PropertyDevelopmentStateDomainViewMapper,
    private val propertyItemCardMapDescriptionMapper: PropertyItemCardMapDescriptionMapper,
    private val leadDomainAdContactedRowUiMapper: LeadDomainAdContactedRowUiMapper
) : PropertyItemMapDomainViewMapper {
    /**
     * contactBarDisplayType only reaches the contact bar mapper, and onFavoriteList only decides
     * whether iconShare is built.
     */
    override fun map(
        searchItemDomainModel: SearchItemDomainModel,
        contactBarDisplayType: ContactBarDisplayType,
        onFavoriteList: Boolean
    ): PropertyItemMapViewModel {
        val propertyItem = searchItemDomainModel.propertyItem

        // The cover image and the images list below are both taken at LARGE_LEGACY size.
        val image = propertyItem.multimedia.mediaList.getFirstImageUrlOrEmpty(MediaSize.LARGE_LEGACY)
        val price = propertyItem.price.priceDescription
        val rooms = propertyItem.rooms
        val baths = propertyItem.bathrooms
        val surface = propertyItem.surface
        val images = propertyMediaUrlDomainViewMapper.map(
            propertyItem.multimedia.mediaList,
            MediaSize.LARGE_LEGACY
        )
        val description = propertyItem.titleDescription
        // Only the NEW_HOUSING purchase type marks the card as a new development.
        val newDevelopment = propertyItem.purchaseType == PurchaseType.NEW_HOUSING
        val video = propertyItem.multimedia.hasVideo
        val virtualTour = propertyItem.multimedia.hasVirtualTour
        val propertyKeyViewModel = propertyKeyDomainViewMapper.map(propertyItem.propertyKey)

        val bar = propertyItemContactBarDomainViewMapper.map(propertyItem, ContactPageType.List, contactBarDisplayType)
        // The favourite icon is mapped from the whole search item, not just its property item.
        val icon = favoriteIconDomainViewMapper.map(searchItemDomainModel, PropertyPageType.Map)
        // Off the favourite list the card gets no share icon at all, so iconShare is null.
        val iconShare = if (onFavoriteList) getShareIcon(propertyItem) else null
        // The property key is mapped twice more here, once for the icon and once for its tracking
        // model, besides propertyKeyViewModel.
        val discardIcon = DiscardIconViewModel(
            propertyKeyDomainViewMapper.map(propertyItem.propertyKey),
            PropertyPageType.Map,
            DiscardIconTrackModel(
                propertyKeyDomainViewMapper.map(propertyItem.propertyKey),
                propertyItem.categoryType,
                propertyItem.clientType,
                propertyItem.tracking.adPublisherId ?: -1,
                propertyItem.tracking.realEstateAdId,
                propertyItem.tracking.publisherId.orEmpty(),
                packType = propertyItem.tracking.packType
            )
        )

        val products = productsDomainViewMapper.map(propertyItem)
        val promotionId = propertyItem.promotionId

        // Null when there are no promotion details or when the mapper returns null. A missing
        // delivery date is passed on as "".
        val developmentState = propertyItem.promotionDetails?.let {
            propertyDevelopmentStateMapper.map(it.isCompleted, it.deliveryDate ?: "")?.developmentState
        }

        // Built from the same rooms, bathrooms and surface values that the model also carries as
        // separate fields.
        val mapDescription = propertyItemCardMapDescriptionMapper.map(
            propertyItem.rooms,
            propertyItem.bathrooms,
            propertyItem.surface
        )

        // leadAd is mapped inline and stays null when the property item has no lead.
        return PropertyItemMapViewModel(
            image = image,
            price = price,
            rooms = rooms,
            bathrooms = baths,
            surface = surface,
            images = images,
            description = description,
            newDevelopment = newDevelopment,
            video = video,
            virtualTour = virtualTour,
            propertyKey = propertyKeyViewModel,
            promotionId = promotionId,
            contactBar = bar,
            favoriteIcon = icon,
            leadAd = propertyItem.lead?.let { leadDomainAdContactedRowUiMapper.map(it) },
            discardIcon = discardIcon,
            iconShare = iconShare,
            products = products,
            developmentState = developmentState,
            descriptionMap = mapDescription
        )
    }

    /**
     * Public, and also used by map; it goes through the mapper's list variant, mapFromList.
     */
    fun getShareIcon(propertyItem: PropertyItemDomainModel): PropertyIconSharePresentationModel {
        return propertyIconShareViewMapper.mapFromList(propertyItem)
    }
}
