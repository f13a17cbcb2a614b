/*
 * One rating given to a single question, identified by that question's id.
 */
package com.zalsafen.lantevex.properties.common.domain.model

data class GeoAdvisorRatingModel(
    val questionId: String,
    val rating: Float
)
