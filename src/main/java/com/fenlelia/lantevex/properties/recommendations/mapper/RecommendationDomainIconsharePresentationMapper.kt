/*
 * map ignores the item and always returns null, so no share icon model is produced for any
 * recommendation.
 */
package com.fenlelia.lantevex.properties.recommendations.mapper

import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel

class RecommendationDomainIconsharePresentationMapper {

    fun map(item: RecommendationDomainModel) : PropertyIconSharePresentationModel? = null
}
