/*
 * Shows a compact media gallery on a detail screen and routes its clicks to the media navigator.
 * onBind stores the view model and pushes to the attached view every image, the first video card
 * and the first virtual tour card. The click handlers then read that stored model, so onBind must
 * run before any of them.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.property.ui.model.DetailItemMiniGalleryViewModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.VideoViewModel
import com.zalsafen.lantevex.property.ui.view.DetailMiniGalleryView

class DetailMiniGalleryPresenter(
    private val mediaNavigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper
) : BasePresenter<DetailMiniGalleryView>() {

    /**
     * This is lateinit, so reading it before the first onBind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailItemMiniGallery: DetailItemMiniGalleryViewModel

    fun onBind(detailItemMiniGallery: DetailItemMiniGalleryViewModel) {
        this.detailItemMiniGallery = detailItemMiniGallery
        bindComposable()
    }

    private fun bindComposable() {
        // Only MediaUrl.Image entries are shown; any other kind in mediaList is dropped here.
        val image = detailItemMiniGallery.mediaList.filterIsInstance<MediaUrl.Image>()
        // If the card list is null or has no Video card, video stays null and the view receives
        // null.
        val video = detailItemMiniGallery.multimediaTypeCards
            ?.firstOrNull { it is DetailItemMiniGalleryViewModel.MultimediaTypeCardViewModel.Video }
                as? DetailItemMiniGalleryViewModel.MultimediaTypeCardViewModel.Video
        val virtualTour = detailItemMiniGallery.multimediaTypeCards
            ?.firstOrNull { it is DetailItemMiniGalleryViewModel.MultimediaTypeCardViewModel.VirtualTour }
                as? DetailItemMiniGalleryViewModel.MultimediaTypeCardViewModel.VirtualTour
        // When no view is attached, view is null and nothing is bound.
        view?.bindComposable(
            image.map { it.url },
            video?.video,
            virtualTour?.url
        )
    }

    fun onPhotoClicked(index: Int) {
        // The index is applied to fullGalleryMediaList, not to the filtered image list the mini
        // gallery shows.
        mediaNavigator.goToGallery(
            contactViewArgumentsMapper.map(detailItemMiniGallery.contactBar),
            index,
            detailItemMiniGallery.fullGalleryMediaList.map { it.url })
    }

    fun onGalleryClicked() {
        // Opens the full gallery at its first item.
        onPhotoClicked(0)
    }

    fun onMultimediaTypeCardVideo(videoViewModel: VideoViewModel, fallback: () -> Unit) {
        mediaNavigator.goToVideo(videoViewModel.url, fallback)
    }

    fun onMultimediaVirtualTourClicked(url: String) {
        mediaNavigator.openVirtualTour(url)
    }

    companion object

}
