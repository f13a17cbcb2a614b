/*
 * Builds the card model for one map search item. Each part, such as media, key, contact bar,
 * favorite, share, products, development state, description and contacted row, is handed to an
 * injected mapper. The caller chooses the contact bar display type, and onFavoriteList decides
 * whether a share icon is built. The mapper keeps no state between calls, so each result depends
 * only on its arguments and the injected mappers.
 */
package com.zalsafen.lantevex.map.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconTrackModel
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.map.view.ui.mapper.PropertyItemCardMapDescriptionMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getPropertyItem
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

class PropertyItemMapDomainViewMapper(
    private val propertyMediaUrlDomainViewMapper: PropertyMediaUrlDomainViewMapper,
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper,
    private val propertyItemContactBarDomainViewMapper: PropertyItemContactBarDomainViewMapper,
    private val favoriteIconDomainViewMapper: FavoriteIconDomainViewMapper,
    private val productsDomainViewMapper: ProductsDomainViewMapper,
    private val propertyIconShareViewMapper: PropertyIconShareViewMapper,
    private val propertyDevelopmentStateMapper: PropertyDevelopmentStateDomainViewMapper,
    private val propertyItemCardMapDescriptionMapper: PropertyItemCardMapDescriptionMapper,
    private val leadDomainAdContactedRowUiMapper: LeadDomainAdContactedRowUiMapper,
) {
    /**
     * onFavoriteList defaults to false. Callers that pass only two arguments, as
     * MapPropertiesDomainViewMapper does, therefore get no share icon.
     */
    fun map(
        searchItemDomainModel: SearchItemDomainModel,
        contactBarDisplayType: ContactBarDisplayType,
        onFavoriteList: Boolean = false,
    ): PropertyItemMapViewModel {
        // Almost every field below reads from this extracted item, but the favorite icon takes the
        // whole searchItemDomainModel. The main image and mediaList both use
        // MediaSize.LARGE_LEGACY. Rooms, bathrooms and surface are passed through raw and are also
        // combined again into description.
        val propertyItem = searchItemDomainModel.getPropertyItem()
        // A missing first image gives an empty mainImageUrl. The property key is mapped three times,
        // for the card, the discard icon and its tracking label. The contact bar always uses
        // ContactPageType.List, whatever the display type. The contacted row exists only when the
        // item has a lead. In discard tracking, a missing adPublisherId becomes -1 and a missing
        // publisherId becomes "".
        return PropertyItemMapViewModel(
            mainImageUrl = propertyItem.multimedia.mediaList.getFirstImageUrlOrEmpty(MediaSize.LARGE_LEGACY),
            price = propertyItem.price.priceDescription,
            rooms = propertyItem.rooms,
            bathrooms = propertyItem.bathrooms,
            surface = propertyItem.surface,
            mediaList = propertyMediaUrlDomainViewMapper.map(
                propertyItem.multimedia.mediaList,
                MediaSize.LARGE_LEGACY
            ),
            titleDescription = propertyItem.titleDescription,
            isNewHousing = propertyItem.purchaseType == PurchaseType.NEW_HOUSING,
            hasVideo = propertyItem.multimedia.hasVideo,
            hasTourVirtual = propertyItem.multimedia.hasVirtualTour,
            propertyKey = propertyKeyDomainViewMapper.map(propertyItem.propertyKey),
            promotionId = propertyItem.promotionId,
            contactBar = propertyItemContactBarDomainViewMapper.map(
                propertyItem,
                ContactPageType.List,
                contactBarDisplayType,
            ),
            favoriteIcon = favoriteIconDomainViewMapper.map(
                searchItemDomainModel,
                PropertyPageType.Map
            ),
            shareIcon = if (onFavoriteList) {
                // Even on the favorites list the result can be null, because mapFromList returns a
                // nullable value.
                propertyItem.getShareIcon()
            } else {
                // Outside the favorites list no share icon is set.
                null
            },
            adContactedRowUiModel = propertyItem.lead?.let { lead -> leadDomainAdContactedRowUiMapper.map(lead) },
            discardIcon = DiscardIconUiModel(
                propertyKeyPresentationModel = propertyKeyDomainViewMapper.map(propertyItem.propertyKey),
                pageType = PropertyPageType.Map,
                discardIconTrackModel = DiscardIconTrackModel(
                    propertyKeyPresentationModel = propertyKeyDomainViewMapper.map(propertyItem.propertyKey),
                    categoryType = propertyItem.categoryType,
                    clientType = propertyItem.clientType,
                    adPublisherId = propertyItem.tracking.adPublisherId ?: -1,
                    realEstateAdId = propertyItem.tracking.realEstateAdId,
                    publisherId = propertyItem.tracking.publisherId ?: "",
                    packType = propertyItem.tracking.packType
                )
            ),
            products = productsDomainViewMapper.map(propertyItem),
            propertyDevelopmentState = propertyItem.promotionDetails?.let {
                // A development state is produced only when promotionDetails exists. A null
                // delivery date is passed as an empty string. The mapper's result is nullable, so
                // even a promotion can end up with no state.
                propertyDevelopmentStateMapper.map(it.isCompleted, it.deliveryDate.orEmpty())?.developmentState
            },
            description = propertyItemCardMapDescriptionMapper.map(propertyItem.rooms, propertyItem.bathrooms, propertyItem.surface),
        )
    }

    /**
     * This is a member extension, so outside this class it can be called only where a
     * PropertyItemMapDomainViewMapper instance is in scope, for example inside with(mapper).
     */
    fun PropertyItemDomainModel.getShareIcon(): PropertyIconSharePresentationModel? {
        return propertyIconShareViewMapper.mapFromList(
            this
        )
    }
}
