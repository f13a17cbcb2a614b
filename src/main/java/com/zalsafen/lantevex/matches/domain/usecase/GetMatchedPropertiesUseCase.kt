/*
 * Loads the properties that matched a saved search and tags each one with its match type.
 * getMatchedProperties reads the match list once, fetches full property items for its ids and
 * mapped offer type, then rewrites each item with the match type from that same list. The whole
 * flow runs inside the inherited execute block.
 */
package com.zalsafen.lantevex.matches.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.domain.enums.MatchType
import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.matches.domain.model.MatchedPropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.properties
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class GetMatchedPropertiesUseCase(
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val userDataRepository: UserDataRepository,
    private val propertiesRepository: PropertiesRepository,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper
) : UseCase() {

    suspend fun getMatchedProperties(savedSearchId: String): PropertiesDomainModel {
        return execute {
            // A missing match list becomes NoSuchElementException instead of an empty result.
            val matchedProperties = matchedPropertiesRepository.getMatchedProperties(savedSearchId)
                ?: throw NoSuchElementException()

            // The same matchedProperties instance drives both the fetch and the tagging, so the
            // ids requested and the match types applied come from one snapshot.
            getProperties(matchedProperties)
                .let { getPropertiesWithMatchType(it, matchedProperties) }
        }
    }

    private suspend fun getProperties(matchedProperties: MatchedPropertiesDomainModel): PropertiesDomainModel {
        // The user id comes from getUserIdOrDefault, so this step does not fail when no id is
        // stored.
        val userId = userDataRepository.getUserIdOrDefault()
        val transactionType = getTransactionType(matchedProperties)
        val matchedPropertiesIds = getMatchedPropertiesIds(matchedProperties)
        return propertiesRepository.getPropertiesFromIds(userId, transactionType, matchedPropertiesIds)
    }

    private fun getPropertiesWithMatchType(
        propertiesDomainModel: PropertiesDomainModel,
        matchedProperties: MatchedPropertiesDomainModel
    ): PropertiesDomainModel {
        // Only the item list is rewritten; the mapped list is passed positionally as the first
        // argument of copy, and the other fields are kept.
        val properties = propertiesDomainModel.searchItemDomainModel.properties
        return propertiesDomainModel.copy(
            properties.map { propertyItem ->
                getPropertyWithMatchType(propertyItem, matchedProperties)
            }
        )
    }

    private fun getPropertyWithMatchType(
        propertyItem: PropertyItemDomainModel,
        matchedProperties: MatchedPropertiesDomainModel
    ): PropertyItemDomainModel {
        // Items are matched by propertyKey.propertyId, not by their position in the fetched list.
        val matchType = getMatchType(matchedProperties, propertyItem.propertyKey.propertyId)
        return propertyItem.copy(matchType = matchType)
    }

    /**
     * The ids keep the order of matches, including any repeats.
     */
    private fun getMatchedPropertiesIds(matchedProperties: MatchedPropertiesDomainModel): List<String> =
        matchedProperties.matches.map { propertyMatch ->
            propertyMatch.propertyId
        }

    private fun getTransactionType(matchedProperties: MatchedPropertiesDomainModel): TransactionType =
        transactionTypeDomainDataMapper.map(matchedProperties.offerType)

    /**
     * Each item is checked with a linear scan, so n items against m matches cost up to n×m
     * comparisons. If an id repeats, the first entry wins. For matches [A, B] and a returned item
     * C, the result is UNDEFINED.
     */
    private fun getMatchType(
        matchedProperties: MatchedPropertiesDomainModel,
        propertyId: String
    ): MatchType =
        matchedProperties.matches
            .firstOrNull { propertyMatch ->
                propertyMatch.propertyId == propertyId
            }
            ?.matchType ?: MatchType.UNDEFINED
}
