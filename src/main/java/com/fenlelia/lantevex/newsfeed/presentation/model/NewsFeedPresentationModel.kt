/*
 * Holds the newsfeed's three lists: last-search entries, property cards and recommendation cards.
 * Both card lists use the same presentation type.
 */
package com.fenlelia.lantevex.newsfeed.presentation.model

import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel

data class NewsFeedPresentationModel(
    val searches: List<NewsFeedLastSearchPresentationModel>,
    val properties: List<PropertyRecommendationItemPresentationModel>,
    val recommendations: List<PropertyRecommendationItemPresentationModel>
)
