/*
 * Carries the photo URLs and display flags for a carousel pager; all flags default to false and
 * badges to an empty list, so only the URL list is required.
 */
package com.fenlelia.lantevex.ui.components.model

data class CarrouselPhotosPagerUiModel(
    val photosUrlList: List<String>,
    val hasTourVirtual: Boolean = false,
    val hasVideo: Boolean = false,
    val hasBuildingPlan: Boolean = false,
    val isNewHome: Boolean = false,
    val newHomeFinished: Boolean = false,
    val newHomeInProgress: Boolean = false,
    val isViewed: Boolean = false,
    val isTop: Boolean = false,
    val isOpportunity: Boolean = false,
    val matchesBadges: List<String> = listOf()
)
