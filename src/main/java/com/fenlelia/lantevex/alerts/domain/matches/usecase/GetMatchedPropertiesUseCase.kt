/*
 * Loads the properties matched to a saved search and tags each one with its match type. The
 * repository's match record supplies the property ids and the offer type. These drive a property
 * lookup for the current user. Each returned item is then copied with the match type found for its
 * id. A missing match record aborts with NoSuchElementException before any property request is
 * made.
 */
package com.fenlelia.lantevex.alerts.domain.matches.usecase

import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertiesDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.lantevex.base.domain.enums.MatchType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class GetMatchedPropertiesUseCase(
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val userDataRepository: UserDataRepository,
    private val propertiesRepository: PropertiesRepository,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper
) : UseCase() {

    suspend fun getMatchedProperties(savedSearchId: String): PropertiesDomainModel = execute {
        val matchedProperties = matchedPropertiesRepository.getMatchedProperties(savedSearchId) ?: throw NoSuchElementException()

        val properties = getProperties(matchedProperties)

        // Match types are attached after the fetch because they go onto the returned items, not
        // onto the ids sent in the request.
        return@execute getPropertiesWithMatchType(properties, matchedProperties)
    }

    /**
     * Ids are sent in match-list order, and the record's single offer type picks one transaction
     * type for all of them.
     */
    private suspend fun getProperties(matchedProperties: MatchedPropertiesDomainModel) =
        propertiesRepository.getPropertiesFromIds(
            userId = userDataRepository.getUserIdOrDefault(),
            transactionType = getTransactionType(matchedProperties),
            ids = getMatchedPropertiesIds(matchedProperties)
        )

    private fun getPropertiesWithMatchType(
        propertiesDomainModel: PropertiesDomainModel,
        matchedPropertiesDomainModel: MatchedPropertiesDomainModel
    ): PropertiesDomainModel {
        val properties =
            propertiesDomainModel.searchItemDomainModel.getProperties().map {
                it.getPropertyWithMatchType(matchedPropertiesDomainModel)
            }
        // Only the item list is replaced, so every other field of the fetched model is kept.
        return propertiesDomainModel.copy(searchItemDomainModel = properties)
    }

    private fun PropertyItemDomainModel.getPropertyWithMatchType(
        matchedPropertiesDomainModel: MatchedPropertiesDomainModel
    ): PropertyItemDomainModel =
        copy(
            matchType = matchedPropertiesDomainModel.getMatchType(propertyKey.propertyId)
        )

    private fun getMatchedPropertiesIds(matchedProperties: MatchedPropertiesDomainModel) =
        matchedProperties.matches.map { it.propertyId }.toList()

    private fun getTransactionType(matchedProperties: MatchedPropertiesDomainModel) =
        transactionTypeDomainDataMapper.map(matchedProperties.offerType)

    /**
     * The search is linear, so tagging costs matches × items. With duplicate ids, the first match
     * wins. An id the lookup returns but the match list lacks gets MatchType.UNDEFINED.
     */
    private fun MatchedPropertiesDomainModel.getMatchType(propertyId: String): MatchType =
        matches.find { it.propertyId == propertyId }?.matchType ?: MatchType.UNDEFINED
}
