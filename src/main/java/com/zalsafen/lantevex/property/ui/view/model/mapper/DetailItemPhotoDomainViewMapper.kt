/*
 * Builds the photo gallery item of the property detail screen from the domain detail. map converts
 * the EXTRA_LARGE media through PropertyMediaUrlDomainViewMapper into gallery adapter items and
 * gets the contact bar and video list from the other injected mappers. It passes the
 * recommendation id and the share and favorite icon models through unchanged. Unlike the mini
 * gallery mapper, it always returns an item, even for a property with no images.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.base.ui.adapter.GalleryAdapterItem
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.domain.model.MultimediaType
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailItemPhotoViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyMediaUrlDomainViewMapper
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType

class DetailItemPhotoDomainViewMapper(
    private val videoDomainViewMapper: VideoDomainViewMapper,
    private val propertyMediaUrlDomainViewMapper: PropertyMediaUrlDomainViewMapper,
    private val propertyDetailContactBarDomainViewMapper: PropertyDetailContactBarDomainViewMapper
) {

    /**
     * recommendationId, iconShareViewModel, favoriteIconButtonUiModel and
     * favoriteIconPresentationModel are copied into the result as given, and this method builds
     * nothing from them.
     */
    fun map(
        propertyDetail: PropertyDetailDomainModel,
        recommendationId: String,
        contact: ContactTrackModel,
        iconShareViewModel: PropertyIconSharePresentationModel,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel,
        favoriteIconPresentationModel: FavoriteIconPresentationModel
    ): DetailItemPhotoViewModel {

        // When this list is empty, imageItems becomes a single GalleryAdapterItem.Empty instead of
        // an empty list, so imageItems is never empty. With three urls it holds three Image items
        // in the same order.
        val media = propertyMediaUrlDomainViewMapper.map(propertyDetail.mediaList, MediaSize.EXTRA_LARGE)

        // The contact bar gets a copy of contact with fromPage set to Gallery. The caller's
        // contact keeps its own page type. imageUrls maps the same EXTRA_LARGE size again, so it
        // matches media.
        return DetailItemPhotoViewModel(
            contactBar = propertyDetailContactBarDomainViewMapper
                .map(
                    propertyDetail,
                    contact.copy(fromPage = ContactPageType.Gallery)
                ),
            imageItems = media
                .takeIf { it.isNotEmpty() }?.map { GalleryAdapterItem.Image(it) }
                ?: listOf(GalleryAdapterItem.Empty),
            fullGalleryMediaList = propertyMediaUrlDomainViewMapper.map(propertyDetail.mediaList, MediaSize.EXTRA_LARGE),
            videoList = videoDomainViewMapper.map(propertyDetail.videoList),
            virtualTourIcon = mapVirtualTour(propertyDetail),
            recommendationId = recommendationId,
            planUiModel = mapPlaneUiModel(propertyDetail),
            isNewConstruction = propertyDetail.purchaseType == PurchaseType.NEW_HOUSING,
            iconShare = iconShareViewModel,
            favoriteIcon = favoriteIconButtonUiModel,
            favoriteIconPresentationModel = favoriteIconPresentationModel
        )
    }

    /**
     * Takes only the first VirtualTour entry of multimediaList and wraps its url. No tour gives
     * null for virtualTourIcon.
     */
    private fun mapVirtualTour(propertyDetail: PropertyDetailDomainModel) =
        propertyDetail.multimediaList
            .firstOrNull { it.type == MultimediaType.VirtualTour }?.let {
                DetailItemPhotoViewModel.VirtualTourIconViewModel(it.url)
            }

    /**
     * Same first-match rule for DescriptionPlan entries. planUiModel is null when the property has
     * no plan.
     */
    private fun mapPlaneUiModel(propertyDetail: PropertyDetailDomainModel) =
        propertyDetail.multimediaList.firstOrNull { it.type == MultimediaType.DescriptionPlan }?.let {
            DetailItemPhotoViewModel.PlanUiModel(it.url)
        }
}
