/*
 * Holds the state for a mini gallery detail item: the contact bar, a media list and a full gallery
 * media list, videos, optional multimedia cards, an optional virtual tour and plan, and a
 * new-construction flag. Equality, hash and text form are written out by hand over all eight
 * properties, so two instances built from the same data compare equal.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel

class DetailItemMiniGalleryViewModel(
    val contactBar: ContactBarPresentationModel,
    val mediaList: List<MediaUrl>,
    val fullGalleryMediaList: List<MediaUrl>,
    val videoList: List<VideoViewModel>,
    val multimediaTypeCards: List<MultimediaTypeCardViewModel>?,
    val virtualTour: String?,
    private val planUi: String?,
    val isNewConstruction: Boolean
) : DetailItemViewModel() {

    companion object {}

    /**
     * Compares every property, including the private planUi. Lists are compared element by
     * element, so order matters, and a null card list equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailItemMiniGalleryViewModel) return false

        if (contactBar != other.contactBar) return false
        if (mediaList != other.mediaList) return false
        if (fullGalleryMediaList != other.fullGalleryMediaList) return false
        if (videoList != other.videoList) return false
        if (multimediaTypeCards != other.multimediaTypeCards) return false
        if (virtualTour != other.virtualTour) return false
        if (planUi != other.planUi) return false
        if (isNewConstruction != other.isNewConstruction) return false

        return true
    }

    /**
     * Folds the same eight properties in equals order as result = 31 * result + next, with Int
     * overflow wrapping around, so equal objects always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = contactBar.hashCode()
        result = 31 * result + mediaList.hashCode()
        result = 31 * result + fullGalleryMediaList.hashCode()
        result = 31 * result + videoList.hashCode()
        // A null card list, tour or plan adds 0 at its step.
        result = 31 * result + (multimediaTypeCards?.hashCode() ?: 0)
        result = 31 * result + (virtualTour?.hashCode() ?: 0)
        result = 31 * result + (planUi?.hashCode() ?: 0)
        result = 31 * result + isNewConstruction.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailItemMiniGalleryViewModel(contactBar=$contactBar, mediaList=$mediaList, " +
            "fullGalleryMediaList=$fullGalleryMediaList, videoList=$videoList, " +
            "multimediaTypeCards=$multimediaTypeCards, virtualTour=$virtualTour, planUi=$planUi, " +
            "isNewConstruction=$isNewConstruction)"
    }

    /**
     * A card is either a video or a virtual tour URL. As data classes, both compare by value,
     * which the card list check in equals relies on.
     */
    sealed class MultimediaTypeCardViewModel {
        data class Video(val video: VideoViewModel) : MultimediaTypeCardViewModel()
        data class VirtualTour(val url: String) : MultimediaTypeCardViewModel()
    }
}
