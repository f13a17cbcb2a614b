/*
 * State for the tabbed media gallery: the tabs to show, the selected index, and media per kind,
 * with images as typed URLs, videos as strings, and an optional floor plan.
 */
package com.zalsafen.lantevex.image.gallery.ui.model

import com.zalsafen.lantevex.property.ui.model.MediaUrl

data class MediaGalleryUiModel(
    val tabs: List<Tab>,
    val indexSelected: Int,
    val urlList: List<MediaUrl.Image>,
    val videoList: List<String>,
    val virtualGuideTour: String,
    val floorPlan: String?,
) {

    /**
     * Sealed, so these four objects are the only tabs; each pairs a string id, its media type and
     * a spoken label.
     */
    sealed class Tab(
        val id: String,
        val mediaType: MediaGalleryType,
        val accessibilityText: String,
    ) {

        data object Image : Tab(
            "image",
            MediaGalleryType.IMAGE,
            "Photos",
        )

        data object Video : Tab(
            "video",
            MediaGalleryType.VIDEO,
            "Videos",
        )

        data object VirtualGuideTour : Tab(
            "virtual_guide_tour",
            MediaGalleryType.VIRTUAL_GUIDE_TOUR,
            "Virtual tour",
        )

        data object FloorPlan : Tab(
            "floor_plan",
            MediaGalleryType.FLOOR_PLAN,
            "Floor plan",
        )

        companion object {
            /**
             * All tabs in fixed order, Image first and FloorPlan last.
             */
            fun asList(): List<Tab> = listOf(
                Image,
                Video,
                VirtualGuideTour,
                FloorPlan,
            )
        }
    }
}
