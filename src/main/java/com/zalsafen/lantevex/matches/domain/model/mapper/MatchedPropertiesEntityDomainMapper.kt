package com.zalsafen.lantevex.matches.domain.model.mapper

import com.zalsafen.lantevex.base.domain.enums.MatchType
import com.zalsafen.lantevex.base.domain.enums.mapper.OfferTypeDtoDomainMapper
import com.zalsafen.lantevex.matches.data.datasource.room.entity.MatchedPropertyEntity
import com.zalsafen.lantevex.matches.data.datasource.room.entity.MatchesCounterEntity
import com.zalsafen.lantevex.matches.data.model.MatchedPropertiesDataModel
import com.zalsafen.lantevex.matches.data.model.MatchedPropertyDataModel
import com.zalsafen.lantevex.matches.domain.model.MatchedPropertiesCounterDomainModel
import com.zalsafen.lantevex.matches.domain.model.MatchedPropertiesDomainModel
import com.zalsafen.lantevex.matches.domain.model.MatchedPropertyDomainModel
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.MatchTypeDataDomainMapper

class MatchedPropertiesEntityDomainMapper(
    private val offerTypeDtoDomainMapper: OfferTypeDtoDomainMapper,
    private val matchTypeDtoDomainMapper: MatchTypeDataDomainMapper
) {

    fun mapToCounters(entity: MatchesCounterEntity) =
        with(entity) {
            MatchedPropertiesCounterDomainModel(
                savedSearchId = savedSearchId,
                counter = counter
            )
        }

    /**
     * The entity keeps its matches as MatchedPropertyDataModel items, so it reuses the same
     * per-match conversion as the data-model overload.
     */
    fun map(entity: MatchedPropertyEntity) =
        with(entity) {
            MatchedPropertiesDomainModel(
                savedSearchId = savedSearchId,
                offerType = offerTypeDtoDomainMapper.map(transactionTypeId, "UNDEFINED"),
                matches = matchedProperties.map { it.toDomainModel() }
            )
        }

    fun map(model: MatchedPropertiesDataModel) =
        with(model) {
            MatchedPropertiesDomainModel(
                savedSearchId = savedSearchId,
                offerType = offerTypeDtoDomainMapper.map(transactionTypeId, "UNDEFINED"),
                matches = matches.map { it.toDomainModel() }
            )
        }

    /**
     * This reverses mapMatch in the domain-to-data mapper: property id 1234 becomes "1234", and
     * the stored match type string goes back to a MatchType.
     */
    private fun MatchedPropertyDataModel.toDomainModel() =
        with(this) {
            MatchedPropertyDomainModel(
                propertyId = propertyId.toString(),
                matchType = matchTypeDtoDomainMapper.map(matchType),
                matchedAt = matchedAt
            )
        }
}

// Stored string key of each match type; UNDEFINED has none.
fun MatchType.toData(): String? =
    when (this) {
        MatchType.FIRST_PHOTO -> "firstPhoto"
        MatchType.FRESH_CONTENT -> "freshContent"
        MatchType.PRICE_DROP -> "priceDrop"
        MatchType.RELAUNCH -> "relaunch"
        MatchType.INSERT -> "insert"
        // The key is "tourVirtual", not a camel-case form of the enum name, so it cannot be
        // derived from the name.
        MatchType.VIRTUAL_TOUR -> "tourVirtual"
        MatchType.UNDEFINED -> null
    }
