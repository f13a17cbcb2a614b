/*
 * Answers display questions about a recommendation's media by item type: photo URLs in list order
 * rather than by position, and whether any virtual tour, video or plans item exists.
 */
package com.fenlelia.lantevex.recommendations.domain.model

import com.fenlelia.lantevex.properties.domain.model.MultimediaType

data class RecommendationMultimediaDomainModel(

    val mediaList: List<RecommendationMultimediaItemDomainModel>

){

    fun getPhotosUrlList() = mediaList.filter { it.type == MultimediaType.PHOTO }.map { it.url }
    /**
     * Either virtual tour type counts as having a tour.
     */
    fun getHasTourVirtual() = mediaList.any { it.type == MultimediaType.VIRTUAL_TOUR || it.type == MultimediaType.VIRTUAL_TOUR_FULLSCREEN }
    fun getHasVideo() = mediaList.any { it.type == MultimediaType.VIDEO }
    fun getHasBuildingPlan() = mediaList.any { it.type == MultimediaType.DESCRIPTION_PLANS }

}
