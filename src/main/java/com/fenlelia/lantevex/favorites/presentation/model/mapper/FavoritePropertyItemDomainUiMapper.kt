/*
 * Builds the favorites entry for a plain favorite from a property card model and the favorite's
 * ids. The two injected mappers provide the click tracking and favorite icon tracking, and the
 * card UI model is built from the item's media, tags, price, location and description.
 */
package com.fenlelia.lantevex.favorites.presentation.model.mapper

import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.favorites.favorite.icon.presentation.model.FavoritesFavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoritePropertyEntryPresentationModel
import com.fenlelia.lantevex.favorites.ui.components.model.FavoriteCardUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.ui.extensions.replaceSpecialCharacters
import com.zalsafen.lantevex.properties.view.tracker.mapper.ClickPropertyEventTrackingMapper
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel

internal class FavoritePropertyItemDomainUiMapper(
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper,
    private val clickPropertyEventTrackingMapper: ClickPropertyEventTrackingMapper
) {

    /**
     * The item's tracking is used twice, once stored unchanged and once converted into the click
     * event model. Only image entries from mediaList are kept as photo URLs, so a list of an
     * image, a non-image and another image gives two URLs. isNewHome is true as soon as any label
     * is Development. The dropped price text is passed only when showLowPriceIndicator is set, and
     * null otherwise. The location is wrapped in an AnnotatedString with no styling, and the
     * description goes through replaceSpecialCharacters before display.
     */
    fun map(
        item: ItemPresentationModel.Property,
        favoriteId: String,
        favoriteListId: String
    ) = FavoritePropertyEntryPresentationModel.Item(
        propertyItemTrackModel = item.tracking,
        clickPropertyTrackModel = clickPropertyEventTrackingMapper.map(
            trackingViewModel = item.tracking,
            propertyKey = item.propertyKey,
        ),
        favoriteIconPresentationModel = FavoritesFavoriteIconPresentationModel(
            favoriteId = favoriteId,
            favoriteListId = favoriteListId,
            trackingModel = favoriteIconEventTrackingMapper.map(item.favoriteIcon.favoriteIconTrack)
        ),
        cardItem = FavoriteCardUiModel(
            CarrouselPhotosPagerUiModel(
                photosUrlList = item.mediaList
                    .filterIsInstance<MediaUrl.Image>()
                    .map { it.url },
                hasVideo = item.isVideoTagVisible,
                hasTourVirtual = item.is3dTagVisible,
                isNewHome = item.products.labels.any { it == ProductsViewModel.Label.Development },
                isViewed = item.isViewed
            ),
            item.priceViewModel.priceDescription,
            item.priceViewModel
                .takeIf { it.showLowPriceIndicator }
                ?.droppedPriceText,
            AnnotatedString(item.location),
            item.location2,
            item.info.description.replaceSpecialCharacters(),
            item.adContactedRowUiModel
        ),
        contactBar = item.contactBar,
        propertyKey = item.propertyKey,
        shareIcon = item.shareIcon
    )
}
