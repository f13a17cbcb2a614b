/*
 * Saves a search filter as a demand for the logged-in user and returns the String the repository
 * yields. The search type is checked first, then the user id is fetched and mapped with the filter
 * into an add request that is sent inside execute.
 */
package com.zalsafen.lantevex.demands.domain.service

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.demands.data.repository.DemandsRepository
import com.zalsafen.lantevex.demands.domain.model.request.mapper.AddDemandDomainRequestMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.user.data.repository.UserRepository

class SaveDemandService(
    private val demandsRepository: DemandsRepository,
    private val userRepository: UserRepository,
    private val addDemandDomainRequestMapper: AddDemandDomainRequestMapper
) : UseCase() {

    suspend fun addDemand(filterDomainModel: FilterDomainModel): String {
        // Only Locations, Polygonal and BoundingBox pass; any other type throws before either
        // repository is called.
        if (!isDemandValid(filterDomainModel.searchType)) {
            throw IllegalArgumentException("Cannot add demand with current type: ${filterDomainModel.searchType}")
        }
        val userId = userRepository.getUserLoggedId()
        return execute {
            // Right yields the returned value, while Left's value is thrown, so callers see
            // failures as exceptions.
            when (val response = demandsRepository.addDemand(addDemandDomainRequestMapper.map(filterDomainModel, userId))) {
                is Either.Right -> response.value
                is Either.Left -> throw response.value
            }
        }
    }

    private fun isDemandValid(filterDomainModel: FilterSearchType) =
        filterDomainModel is FilterSearchType.Locations
            || filterDomainModel is FilterSearchType.Polygonal
            || filterDomainModel is FilterSearchType.BoundingBox

}
