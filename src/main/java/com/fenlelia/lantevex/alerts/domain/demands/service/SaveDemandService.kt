/*
 * Turns a filter into a saved demand for the logged-in user. It first checks the search type, then
 * reads the user id, maps filter and id into an add request, and calls the repository. Because
 * Either.Left is rethrown, callers receive the pair of strings directly or an exception.
 */
package com.fenlelia.lantevex.alerts.domain.demands.service

import arrow.core.Either

import com.fenlelia.lantevex.alerts.domain.demands.mapper.AddDemandDomainRequestMapper
import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.user.data.repository.UserRepository

class SaveDemandService(
    private val demandsRepository: DemandsRepository,
    private val userRepository: UserRepository,
    private val addDemandDomainRequestMapper: AddDemandDomainRequestMapper
) : UseCase() {

    suspend fun addDemand(filterDomainModel: FilterDomainModel): Pair<String, String> {
        // The check runs before execute is entered, so a rejected type throws
        // IllegalArgumentException straight to the caller.
        if (!isDemandValid(filterDomainModel.searchType)) throw IllegalArgumentException("Cannot add demand with current type: ${filterDomainModel.searchType}")

        val userId = userRepository.getUserLoggedId()

        return execute {
            val addDemandDomainRequestModel =
                addDemandDomainRequestMapper.map(filterDomainModel, userId)

            // A Right result is returned as it is, and a Left result is rethrown as its Throwable.
            when (val response = demandsRepository.addDemand(addDemandDomainRequestModel)) {
                is Either.Right -> response.value
                is Either.Left -> throw response.value
            }
        }
    }

    /**
     * Only these four kinds of search type pass, and any other type is rejected.
     */
    private fun isDemandValid(searchType: FilterSearchType): Boolean {
        return searchType is FilterSearchType.BoundingBox ||
                searchType is FilterSearchType.CommutingTime ||
                searchType is FilterSearchType.Polygonal ||
                searchType is FilterSearchType.Locations
    }
}
