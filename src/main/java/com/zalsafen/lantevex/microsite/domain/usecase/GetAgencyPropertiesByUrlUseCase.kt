/*
 * Runs an agency property search from a URL. The repository returns a filter and a result page,
 * and each property goes through the favorite-and-viewed service. The filter is then saved, and
 * both are returned as a pair. The coroutine method does the work, and the RxJava Single wrapper
 * only delegates to it, so both paths behave alike.
 */
package com.zalsafen.lantevex.microsite.domain.usecase

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertiesFilterRepository
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertyRepository
import com.zalsafen.lantevex.microsite.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.microsite.domain.model.AgencyPropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.service.PropertyItemCheckFavoriteAndViewedService
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle

class GetAgencyPropertiesByUrlUseCase(
    private val agencyPropertyRepository: AgencyPropertyRepository,
    private val agencyPropertiesFilterRepository: AgencyPropertiesFilterRepository,
    private val propertyItemCheckFavoriteAndViewedService: PropertyItemCheckFavoriteAndViewedService
) : UseCase() {

    suspend fun searchByUrl(
        agencyPropertiesRequest: AgencyPropertiesRequestDomainModel.FromUrl
    ): Pair<FilterDomainModel, AgencyPropertiesDomainModel> =
        execute {
            // The first element is the filter and the second the properties model; if this call
            // throws, the later steps are skipped.
            val result = agencyPropertyRepository.searchByUrl(agencyPropertiesRequest.url)

            val filter = result.first

            val propertiesDomainModel =
                handleProperties(result.second)

            // The filter is saved only after the properties were handled, so a failure in the
            // service leaves it unsaved.
            agencyPropertiesFilterRepository.saveFilter(filter)

            Pair(filter, propertiesDomainModel)
        }

    fun searchByUrlRx(
        agencyPropertiesRequest: AgencyPropertiesRequestDomainModel.FromUrl
    ): Single<Pair<FilterDomainModel, AgencyPropertiesDomainModel>> =
        rxSingle {
            // rxSingle starts the coroutine per subscription, so each subscriber triggers its own
            // search and filter save.
            searchByUrl(agencyPropertiesRequest)
        }

    private suspend fun handleProperties(
        agencyPropertiesDomainModel: AgencyPropertiesDomainModel
    ): AgencyPropertiesDomainModel {
        // await suspends until the Single emits; copy then replaces only the properties list and
        // keeps the model's other fields.
        val updatedProperties = propertyItemCheckFavoriteAndViewedService.handlePropertiesRx(
                agencyPropertiesDomainModel.properties
            ).await()
        return agencyPropertiesDomainModel.copy(properties = updatedProperties)
    }
}
