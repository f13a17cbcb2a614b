package com.fenlelia.lantevex.alerts.data.matches.mapper

import com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity.MatchedPropertyEntity
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity.MatchesCounterEntity
import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertiesDataModel
import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertyDataModel
import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertiesCounterDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertiesDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertyDomainModel
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.MatchTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.OfferTypeDtoDomainMapper

class MatchedPropertiesEntityDomainMapper(
    private val offerTypeDtoDomainMapper: OfferTypeDtoDomainMapper,
    private val matchTypeDtoDomainMapper: MatchTypeDataDomainMapper
) {

    /**
     * Copies both fields unchanged and does no lookups.
     */
    fun mapToCounters(entity: MatchesCounterEntity): MatchedPropertiesCounterDomainModel {
        return MatchedPropertiesCounterDomainModel(
            savedSearchId = entity.savedSearchId,
            counter = entity.counter
            )
    }

    fun map(entity: MatchedPropertyEntity): MatchedPropertiesDomainModel {
        return MatchedPropertiesDomainModel(
            savedSearchId = entity.savedSearchId,
            offerType = offerTypeDtoDomainMapper.map(entity.transactionTypeId, "UNDEFINED"),
            matches = entity.matchedProperties.map { it.toDomainModel() }
        )
    }

    fun map(model: MatchedPropertiesDataModel): MatchedPropertiesDomainModel {
        return MatchedPropertiesDomainModel(
            savedSearchId = model.savedSearchId,
            offerType = offerTypeDtoDomainMapper.map(model.transactionTypeId, "UNDEFINED"),
            matches = model.matches.map { it.toDomainModel() }
        )
    }

    /**
     * The Int property id becomes a string, the reverse of the toInt parse in the domain-to-data
     * mapper, so 42 becomes "42" here and parses back to 42 there. The matchedAt value is passed
     * through untouched.
     */
    private fun MatchedPropertyDataModel.toDomainModel(): MatchedPropertyDomainModel =
        MatchedPropertyDomainModel(
            propertyId = propertyId.toString(),
            matchType = matchTypeDtoDomainMapper.map(matchType),
            matchedAt = matchedAt
        )

}
