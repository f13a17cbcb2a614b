/*
 * Holds one recommendations result: the property items, total count, selected index and
 * recommendation id, plus data-layer and location-tracking values kept private to the class.
 */
package com.zalsafen.lantevex.recommender.domain.model

import com.fenlelia.lantevex.base.properties.model.LocationTrackingInfoDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

data class RecommendationsDomainModel(
    val properties: List<PropertyItemDomainModel>,
    val totalProperties: Int,
    val indexSelected: Int,
    private val dataLayer: String,
    val recommendationId: String,
    private val locationTrackingInfoDomainModel: LocationTrackingInfoDomainModel
) {
    companion object
}
