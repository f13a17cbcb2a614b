/*
 * One media entry: its URL, its type, and its position held as a string.
 */
package com.fenlelia.lantevex.recommendations.domain.model

import com.fenlelia.lantevex.properties.domain.model.MultimediaType

data class RecommendationMultimediaItemDomainModel(

    val url: String,
    val type: MultimediaType,
    val position: String

)
