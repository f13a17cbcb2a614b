/*
 * Builds the mini gallery item of the property detail screen from the domain detail, or decides to
 * leave it out. map first checks the SMALL image list and the first virtual tour entry. It then
 * hands the contact bar, the media lists and the video list to the three injected mappers, and
 * fills the tour, plan and card fields with the private lookups below. The gallery exists only
 * when it has two or more images or a virtual tour.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.model.getMedia
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.property.domain.model.MultimediaType
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailItemMiniGalleryViewModel
import com.zalsafen.lantevex.property.ui.model.VideoViewModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyMediaUrlDomainViewMapper

class DetailItemMiniGalleryDomainViewMapper(
    private val videoDomainViewMapper: VideoDomainViewMapper,
    private val propertyMediaUrlDomainViewMapper: PropertyMediaUrlDomainViewMapper,
    private val propertyDetailContactBarDomainViewMapper: PropertyDetailContactBarDomainViewMapper
) {

    /**
     * Returns null when the gallery should be hidden, and in that case the contact bar and media
     * mappers are not called.
     */
    fun map(
        propertyDetail: PropertyDetailDomainModel,
        contact: ContactTrackModel
    ): DetailItemMiniGalleryViewModel? {
        // Images are counted at SMALL size, the same size later used for mediaList.
        val images = propertyDetail.mediaList.getMedia(MediaSize.SMALL).imageUrls
        val multimedia = mapVirtualTour(propertyDetail)

        if (!shouldShowMiniGallery(images, multimedia)) return null

        // multimediaTypeCards lists the virtual tour card before the video card and drops whichever is
        // absent, so it holds zero to two cards.
        return DetailItemMiniGalleryViewModel(
            contactBar = propertyDetailContactBarDomainViewMapper.map(propertyDetail, contact),
            mediaList = propertyMediaUrlDomainViewMapper.map(propertyDetail.mediaList, MediaSize.SMALL),
            fullGalleryMediaList = propertyMediaUrlDomainViewMapper.map(propertyDetail.mediaList, MediaSize.EXTRA_LARGE),
            videoList = videoDomainViewMapper.map(propertyDetail.videoList),
            multimediaTypeCards = listOfNotNull(multimedia, mapVideo(videoDomainViewMapper.map(propertyDetail.videoList))),
            virtualTour = mapVirtualTourIcon(propertyDetail),
            planUi = mapPlaneUiModel(propertyDetail),
            isNewConstruction = propertyDetail.purchaseType == PurchaseType.NEW_HOUSING
        )
    }

    /**
     * For example, one image and no tour gives false, one image with a tour gives true, and two
     * images with no tour gives true. Videos and plans never count.
     */
    private fun shouldShowMiniGallery(
        miniGalleryImages: List<String>,
        virtualTour: DetailItemMiniGalleryViewModel.MultimediaTypeCardViewModel.VirtualTour?
    ) = (miniGalleryImages.size >= 2) || (virtualTour != null)

    /**
     * Only the first VirtualTour entry in multimediaList is used and later ones are ignored. Null
     * means the property has none.
     */
    private fun mapVirtualTour(propertyDetail: PropertyDetailDomainModel) =
        propertyDetail.multimediaList
            .firstOrNull { it.type == MultimediaType.VirtualTour }?.let {
                DetailItemMiniGalleryViewModel.MultimediaTypeCardViewModel.VirtualTour(it.url)
            }

    /**
     * Wraps only the first mapped video as a card. An empty list gives null, which listOfNotNull
     * drops.
     */
    private fun mapVideo(videoList: List<VideoViewModel>) =
        videoList.firstOrNull()?.let { DetailItemMiniGalleryViewModel.MultimediaTypeCardViewModel.Video(it) }

    /**
     * Same lookup as mapVirtualTour but returns the bare url, so virtualTour and the tour card
     * both come from the same first entry.
     */
    private fun mapVirtualTourIcon(propertyDetail: PropertyDetailDomainModel) =
        propertyDetail.multimediaList.firstOrNull { it.type == MultimediaType.VirtualTour }?.url

    /**
     * Returns the url of the first DescriptionPlan entry, or null when the property has no plan.
     */
    private fun mapPlaneUiModel(propertyDetail: PropertyDetailDomainModel) =
        propertyDetail.multimediaList.firstOrNull { it.type == MultimediaType.DescriptionPlan }?.url
}
