/*
 * Converts a list of feature DTOs into domain feature models, keeping only the entries whose
 * feature value the domain model can map.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.DynamicFeatureDto
import com.zalsafen.lantevex.properties.common.domain.model.DynamicFeatureDomainModel

class DynamicFeaturesDtoDomainMapper {
    fun map(dynamicFeatureDto: List<DynamicFeatureDto>): List<DynamicFeatureDomainModel> {
        return dynamicFeatureDto.mapNotNull {
            val dynamicFeatureDomain = try {
                DynamicFeatureDomainModel.fromFeature(it.feature)
            } catch (exception: Exception) {
                null
            }
            dynamicFeatureDomain
        }
    }
}
