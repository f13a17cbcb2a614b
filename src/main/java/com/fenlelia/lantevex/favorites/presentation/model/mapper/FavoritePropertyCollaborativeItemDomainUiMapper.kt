/*
 * Turns a property card item and its collaboration data into the entry shown for an ad in a
 * collaborative favorites list. The single map call builds the card visuals from the item. It
 * passes the same collaboration model to three injected mappers, which produce the avatar bubbles,
 * the matcher details and the favorite icon. It then wraps the resulting card together with
 * tracking, contact bar, property key and share icon. No state is kept between calls.
 */
package com.fenlelia.lantevex.favorites.presentation.model.mapper

import androidx.compose.ui.text.AnnotatedString

import com.fenlelia.lantevex.favorites.domain.model.FavoriteMatchCollaborationDomainModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoritePropertyEntryPresentationModel
import com.fenlelia.lantevex.favorites.ui.components.model.CollaborativeFavoriteCardUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.ui.extensions.replaceSpecialCharacters
import com.zalsafen.lantevex.properties.view.tracker.mapper.ClickPropertyEventTrackingMapper
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel

class FavoritePropertyCollaborativeItemDomainUiMapper(
    private val matchCollaborationBubblesDomainPresentationMapper: MatchCollaborationBubblesDomainPresentationMapper,
    private val favoriteIconCollaborationDomainUiMapper: FavoriteIconCollaborationDomainUiMapper,
    private val matchCollaborationDomainUiMapper: MatchCollaborationDomainUiMapper,
    private val clickPropertyEventTrackingMapper: ClickPropertyEventTrackingMapper,
) {
    /**
     * Precondition: item and matchCollaboration describe the same ad. The icon's selected state
     * and key come from the collaboration's matched ad, while everything else comes from the item,
     * and nothing here checks that the two agree.
     */
    fun map(
        item: ItemPresentationModel.Property,
        matchCollaboration: FavoriteMatchCollaborationDomainModel,
        favoriteListId: String
    ): FavoritePropertyEntryPresentationModel.CollaborativeItem {
        val tracking = item.tracking
        // The click event is derived from the same item tracking. Both are passed on, as
        // propertyItemTrackModel and clickPropertyTrackModel.
        val trackingModel = clickPropertyEventTrackingMapper.map(item.tracking, item.propertyKey)

        // Only image media feed the carousel and other media types are dropped, so an item without
        // images yields a carousel with an empty URL list.
        val images: List<MediaUrl.Image> = item.mediaList.filterIsInstance<MediaUrl.Image>()
        // isNewHome is true only when the product labels exist and contain Development; a null
        // labels list counts as false.
        val photo = CarrouselPhotosPagerUiModel(
            photosUrlList = images.map { it.url },
            hasVideo = item.isVideoTagVisible,
            hasTourVirtual = item.is3dTagVisible,
            isNewHome = item.products.labels?.any { it == ProductsViewModel.Label.Development } ?: false,
            isViewed = item.isViewed,
        )
        val price = item.priceViewModel.priceDescription
        // The dropped-price text reaches the card only when the low-price indicator is on, so the
        // card gets null otherwise, even if such text exists.
        val discount = if (item.priceViewModel.showLowPriceIndicator) {
            item.priceViewModel.droppedPriceText
        } else {
            null
        }
        // Only the primary location is wrapped as an AnnotatedString, and the second location is
        // passed through unchanged.
        val location = AnnotatedString(item.location)
        val location2 = item.location2
        val description = item.info.description.replaceSpecialCharacters()
        // Bubbles and matcher details are both built from the same matchers, so they describe the
        // same set of collaborators.
        val matchCollaborationBubbles = matchCollaborationBubblesDomainPresentationMapper.map(
            collaborationMatchersDomainModel = matchCollaboration.matchers
        )
        val matchers = matchCollaborationDomainUiMapper.map(
            collaborationMatchersDomainModel = matchCollaboration.matchers
        )
        // The icon's tracking event comes from the item's own favorite icon track model, not from
        // the collaboration data.
        val favoriteIcon = favoriteIconCollaborationDomainUiMapper.map(
            matchCollaboration = matchCollaboration,
            favoriteListId = favoriteListId,
            favoriteIconTrackModel = item.favoriteIcon.favoriteIconTrack
        )
        val adContactedRowUiModel = item.adContactedRowUiModel

        val cardUiModel = CollaborativeFavoriteCardUiModel(
            photosCarrousel = photo,
            priceDescription = price,
            droppedPriceAmount = discount,
            location = location,
            location2 = location2,
            extras = description,
            avatarsBubblesUiModel = matchCollaborationBubbles,
            collaborativeMatchers = matchers,
            collaborativeFavoriteIcon = favoriteIcon,
            adContactedRowUiModel = adContactedRowUiModel,
        )
        // Contact bar, property key and share icon go straight from the item into the entry,
        // outside the card model.
        return FavoritePropertyEntryPresentationModel.CollaborativeItem(
            propertyItemTrackModel = tracking,
            clickPropertyTrackModel = trackingModel,
            cardItem = cardUiModel,
            contactBar = item.contactBar,
            propertyKey = item.propertyKey,
            shareIcon = item.shareIcon,
        )
    }
}
