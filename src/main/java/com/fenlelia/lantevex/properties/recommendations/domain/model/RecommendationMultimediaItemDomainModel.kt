/*
 * Holds one media item: its URL, its MultimediaType and a position kept as a string.
 */
package com.fenlelia.lantevex.properties.recommendations.domain.model

import com.fenlelia.lantevex.properties.domain.model.MultimediaType

data class RecommendationMultimediaItemDomainModel(
    val url: String,
    val type: MultimediaType,
    val position: String
)
