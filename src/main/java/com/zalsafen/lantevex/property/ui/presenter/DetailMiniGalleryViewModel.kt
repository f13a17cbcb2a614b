/*
 * Builds the mini gallery's screen state from a detail item, then opens the full gallery, a video
 * or a virtual tour when the user taps. onInitView stores the item in a field that every other
 * method reads, so it must run first. loadData turns the item into a single Success state of image
 * URLs, the first video card and the first virtual tour card. The click handlers each build a
 * MediaGalleryArguments from the same stored item and hand it to MediaNavigator, differing in tab
 * and starting index.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.model.MediaGalleryArguments
import com.zalsafen.lantevex.navigation.property.model.MediaGalleryType
import com.zalsafen.lantevex.property.ui.model.DetailItemMiniGalleryViewModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.VideoViewModel

class DetailMiniGalleryViewModel(
    private val mediaNavigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper
) : BaseViewModel<Nothing, Nothing, DetailMiniGalleryUiState>() {

    /**
     * It is lateinit, so calling any click handler before onInitView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailItemMiniGallery: DetailItemMiniGalleryViewModel

    /**
     * Each call replaces the stored item and emits a fresh Success state, so calling it again
     * re-renders with the new item.
     */
    fun onInitView(detailItemMiniGallery: DetailItemMiniGalleryViewModel) {
        this.detailItemMiniGallery = detailItemMiniGallery
        loadData()
    }

    private fun loadData() {
        // Only MediaUrl.Image entries are kept; entries of any other MediaUrl type never reach the
        // state.
        val photoList = detailItemMiniGallery.mediaList.filterIsInstance<MediaUrl.Image>()
        // find returns the first matching card or null; if multimediaTypeCards is itself null,
        // both lookups give null and the state gets no video and no tour.
        val multimediaVideo = detailItemMiniGallery.multimediaTypeCards?.find { it is DetailItemMiniGalleryViewModel.MultimediaTypeCardViewModel.Video }
        val multimediaVirtualTour = detailItemMiniGallery.multimediaTypeCards?.find { it is DetailItemMiniGalleryViewModel.MultimediaTypeCardViewModel.VirtualTour }
        // find returns the base card type, so the as? casts narrow it again to read video or url,
        // and a null card yields a null field.
        emitSuccess(DetailMiniGalleryUiState.Success(
            mediaList = photoList.map { it.url },
            video = (multimediaVideo as? DetailItemMiniGalleryViewModel.MultimediaTypeCardViewModel.Video)?.video,
            virtualTourUrl = (multimediaVirtualTour as? DetailItemMiniGalleryViewModel.MultimediaTypeCardViewModel.VirtualTour)?.url
        ))
    }

    /**
     * The index is passed unchanged as both index and mediaIndex, and the images come from
     * fullGalleryMediaList rather than the image-only list held in the state.
     */
    fun onPhotoClicked(index: Int) {
        mediaNavigator.goToGallery(
            contactArguments = contactViewArgumentsMapper.map(detailItemMiniGallery.contactBar),
            index = index,
            images = detailItemMiniGallery.fullGalleryMediaList.map { it.url },
            mediaArguments = MediaGalleryArguments(
                mediaIndex = index,
                images = detailItemMiniGallery.fullGalleryMediaList.map { it.url },
                contactArguments = contactViewArgumentsMapper.map(detailItemMiniGallery.contactBar),
                videoList = detailItemMiniGallery.videoList.map { it.url },
                virtualTour = detailItemMiniGallery.virtualTour.orEmpty(),
                isNewConstruction = detailItemMiniGallery.isNewConstruction
            )
        )
    }

    /**
     * Opens the gallery at its first item, index 0.
     */
    fun onGalleryClicked() {
        onPhotoClicked(0)
    }

    /**
     * The fallback is only passed on to the navigator; this class never invokes it. The gallery
     * arguments start on the VIDEO tab at index 0.
     */
    fun onMultimediaTypeCardVideo(videoViewModel: VideoViewModel, fallback: () -> Unit) {
        mediaNavigator.goToVideo(
            url = videoViewModel.url,
            arguments = MediaGalleryArguments(
                tabId = MediaGalleryType.VIDEO.type,
                mediaIndex = 0,
                images = detailItemMiniGallery.fullGalleryMediaList.map { it.url },
                contactArguments = contactViewArgumentsMapper.map(detailItemMiniGallery.contactBar),
                videoList = detailItemMiniGallery.videoList.map { it.url },
                virtualTour = detailItemMiniGallery.virtualTour.orEmpty(),
                isNewConstruction = detailItemMiniGallery.isNewConstruction
            ),
            fallback = fallback
        )
    }

    /**
     * The url argument is what gets opened, while the arguments carry the stored virtualTour, with
     * null turned into an empty value by orEmpty.
     */
    fun onMultimediaVirtualTourClicked(url: String) {
        mediaNavigator.openVirtualTour(
            url = url,
            mediaArguments = MediaGalleryArguments(
                tabId = MediaGalleryType.VIRTUAl_GUIDE_TOUR.type,
                mediaIndex = 0,
                images = detailItemMiniGallery.fullGalleryMediaList.map { it.url },
                contactArguments = contactViewArgumentsMapper.map(detailItemMiniGallery.contactBar),
                videoList = detailItemMiniGallery.videoList.map { it.url },
                virtualTour = detailItemMiniGallery.virtualTour.orEmpty(),
                isNewConstruction = detailItemMiniGallery.isNewConstruction
            ),
        )
    }

    companion object
}
