/*
 * Turns a page of property domain items into filtered-list card presentation models. Each item
 * first passes through PropertyItemDomainViewMapper as if it came from Favorites. The resulting
 * variant is then unwrapped to its Property and converted into one model that bundles
 * favorite-icon state, click tracking, contact bar, share icon and the card UI. The card's action
 * menu is delegated to FilteredCardActionsDomainPresentationMapper and fed the same selected flag
 * as the heart icon. No state is kept between calls.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.model.mapper

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.lantevex.lists.filtered.presentation.model.FilteredCardPresentationModel
import com.fenlelia.lantevex.lists.filtered.ui.components.model.FilteredCardUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.ui.extensions.replaceSpecialCharacters
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemDomainViewMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.ClickPropertyEventTrackingMapper
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardDiscardedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardRecommendationPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardSuperTopPresentationModel

class FilteredCardDomainPresentationMapper(
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper,
    private val clickPropertyEventTrackingMapper: ClickPropertyEventTrackingMapper,
    private val filteredCardActionsDomainPresentationMapper: FilteredCardActionsDomainPresentationMapper
) {

    /**
     * The output keeps the input's size and order. Each item's position is passed to the view
     * mapper, so the third item gets index 2. promotionId is read from the domain item, not from
     * the mapped result. An item whose mapped variant is not Property or one of the four wrappers
     * aborts the whole list, so no partial page is returned.
     */
    fun map(propertyItemDomainModel: List<PropertyItemDomainModel>) =
        propertyItemDomainModel.mapIndexed { index, it ->
            val promotionId = it.promotionId
            // Advanced, Basic, Premium and SuperTop each wrap a Property, so all four are
            // unwrapped and share the single Property conversion below.
            when (val propertyItem = mapToItemPresentationModel(it, index)) {
                is ItemPresentationModel.Property ->
                    map(propertyItem, promotionId)
                is ItemPresentationModel.Advanced ->
                    map(propertyItem.property, promotionId)
                is ItemPresentationModel.Basic ->
                    map(propertyItem.property, promotionId)
                is ItemPresentationModel.Premium ->
                    map(propertyItem.property, promotionId)
                is ItemPresentationModel.SuperTop ->
                    map(propertyItem.property, promotionId)
                is ItemPresentationModel.Discarded,
                is ItemPresentationModel.Adjacent,
                is PropertyCardAYCEPresentationModel,
                is PropertyCardAdvancedPresentationModel,
                is PropertyCardBasicPresentationModel,
                is PropertyCardPremiumPresentationModel,
                is PropertyCardRecommendationPresentationModel,
                is PropertyCardSuperTopPresentationModel,
                is PropertyCardDiscardedPresentationModel -> {
                    // This throws a plain Throwable, which a catch of Exception does not
                    // intercept. The message names only this mapper class, not the item or variant
                    // that failed.
                    throw Throwable("Cannot map '${FilteredCardDomainPresentationMapper::class.simpleName}'")
                }
            }
        }

    /**
     * The second argument is always false and the source is always From.Favorites, whichever
     * filtered list the caller is showing. Only the index varies per item.
     */
    private fun mapToItemPresentationModel(
        it: PropertyItemDomainModel,
        index: Int
    ) = propertyItemDomainViewMapper.mapPropertyItem(
        it,
        false,
        index,
        PropertyItemDomainViewMapper.From.Favorites
    )

    /**
     * Builds one card. It copies or derives its parts from a single Property and pairs them with
     * the domain promotionId.
     */
    private fun map(propertyItem: ItemPresentationModel.Property, promotionId: String?): FilteredCardPresentationModel {

        // Relies on isSelected being true only for FavoriteIconButtonUiModel.Selected. Any other
        // type with isSelected true throws ClassCastException at the favoriteId cast.
        // The icon is never marked as coming from the detail screen.
        val favoriteIcon = when (propertyItem.favoriteIcon.isSelected) {
            // Only the Selected variant carries a favoriteId. In both branches a null promotionId
            // becomes an empty string through orEmpty, and the tracking model comes from the same
            // favoriteIconTrack.
            true ->
                FavoriteIconPresentationModel.Selected(
                    propertyKey = propertyItem.propertyKey,
                    trackingModel = favoriteIconEventTrackingMapper.map(propertyItem.favoriteIcon.favoriteIconTrack),
                    fromDetail = false,
                    promotionId = promotionId.orEmpty(),
                    favoriteId = (propertyItem.favoriteIcon as FavoriteIconButtonUiModel.Selected).favoriteId
                )
            // The same fields as the Selected branch, minus favoriteId.
            false ->
                FavoriteIconPresentationModel.UnSelected(
                    propertyKey = propertyItem.propertyKey,
                    trackingModel = favoriteIconEventTrackingMapper.map(propertyItem.favoriteIcon.favoriteIconTrack),
                    fromDetail = false,
                    promotionId = promotionId.orEmpty()
                )
        }
        // The click tracking model combines the item's tracking data with its propertyKey.
        val clickProperty =
            clickPropertyEventTrackingMapper.map(propertyItem.tracking, propertyItem.propertyKey)

        // The contact bar and share icon are passed through unchanged from the Property.
        val containBar = propertyItem.contactBar

        val propertyKey = propertyItem.propertyKey

        val shareIcon = propertyItem.shareIcon

        // Only MediaUrl.Image entries reach the carousel, and other media types are dropped. The
        // video and 3D tags come from separate flags. isNewHome is true if any label is
        // Development.
        val lantevexCarrousel = CarrouselPhotosPagerUiModel(
            photosUrlList = propertyItem.mediaList
                .filterIsInstance<MediaUrl.Image>()
                .map { it.url },
            hasVideo = propertyItem.isVideoTagVisible,
            hasTourVirtual = propertyItem.is3dTagVisible,
            isNewHome = propertyItem.products.labels.any { it == ProductsViewModel.Label.Development },
            isViewed = propertyItem.isViewed
        )
        // actions and isFavorite both derive from the same isSelected flag, so the action menu and
        // the heart icon cannot disagree. droppedPriceAmount is null unless showLowPriceIndicator is set.
        val mapCard: FilteredCardUiModel = FilteredCardUiModel(
            adContactedRowUiModel = propertyItem.adContactedRowUiModel,
            actions = filteredCardActionsDomainPresentationMapper.map(propertyItem.favoriteIcon.isSelected),
            droppedPriceAmount = propertyItem.priceViewModel.droppedPriceText
                .takeIf { propertyItem.priceViewModel.showLowPriceIndicator },
            extras = propertyItem.info.description.replaceSpecialCharacters(),
            location2 = propertyItem.location2,
            location = propertyItem.location,
            isFavorite = propertyItem.favoriteIcon.isSelected,
            priceDescription = propertyItem.priceViewModel.priceDescription,
            photosCarrousel = lantevexCarrousel
        )
        // The raw tracking data is kept next to the mapped click model, so consumers can use
        // either one.
        return FilteredCardPresentationModel(
            favoriteIconPresentationModel = favoriteIcon,
            clickPropertyTrackModel = clickProperty,
            contactBarPresentationModel = containBar,
            propertyKey = propertyKey,
            shareIcon = shareIcon,
            filteredCardUiModel = mapCard,
            propertyItemTrackModel = propertyItem.tracking
        )
    }
}
