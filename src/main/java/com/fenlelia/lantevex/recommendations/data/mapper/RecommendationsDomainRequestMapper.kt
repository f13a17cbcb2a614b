/*
 * Builds the string map of a recommendations request from its domain model, adding each entry
 * through putNotNull.
 */
package com.fenlelia.lantevex.recommendations.data.mapper

import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsRequestDomainModel
import com.zalsafen.lantevex.base.utils.extensions.putNotNull

class RecommendationsDomainRequestMapper {

    fun map(domainModel: RecommendationsRequestDomainModel): Map<String, String> = mutableMapOf<String, String>().apply {
        putNotNull(Pair("adId", domainModel.adId))
        putNotNull(Pair("userId", domainModel.userId))
        putNotNull(Pair("deviceId", domainModel.deviceId))
        // slots and recommendationType go into the map as their toString() text.
        putNotNull(Pair("slots", domainModel.slots.toString()))
        putNotNull(Pair("recommendationType", domainModel.recommendationType.toString()))
    }
}
