/*
 * Request parameters: three optional identifiers defaulting to null, plus required slot count and
 * type.
 */
package com.fenlelia.lantevex.recommendations.domain.model

data class RecommendationsRequestDomainModel(
    val adId: String? = null,
    val userId: String? = null,
    val deviceId: String? = null,
    val slots: Int,
    val recommendationType: RecommendationType
)
