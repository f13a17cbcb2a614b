/*
 * Wraps a recommendation's media items and derives from them, on each read, the photo URLs and
 * flags for virtual tour, video and plans.
 */
package com.fenlelia.lantevex.properties.recommendations.domain.model

import com.fenlelia.lantevex.properties.domain.model.MultimediaType

data class RecommendationMultimediaDomainModel(
    val mediaList: List<RecommendationMultimediaItemDomainModel>
) {
    /**
     * Keeps the list order and is recomputed on every access; an empty mediaList gives an empty
     * list.
     */
    val photosUrlList: List<String>
        get() {
            return mediaList.filter { it.type == MultimediaType.PHOTO }.map { it.url }
        }
    val hasTourVirtual: Boolean
        get() {
            // Either virtual-tour type, normal or fullscreen, sets the flag.
            return mediaList.any { it.type == MultimediaType.VIRTUAL_TOUR || it.type == MultimediaType.VIRTUAL_TOUR_FULLSCREEN }
        }
    val hasVideo: Boolean
        get() {
            return mediaList.any { it.type == MultimediaType.VIDEO }
        }
    val hasBuildingPlan: Boolean
        get() {
            return mediaList.any { it.type == MultimediaType.DESCRIPTION_PLANS }
        }
}
