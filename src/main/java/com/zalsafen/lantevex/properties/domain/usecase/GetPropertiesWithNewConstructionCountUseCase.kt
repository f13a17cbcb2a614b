/*
 * Runs a property fetch and, at the same time, counts the properties that match the current filter
 * narrowed to new housing, then returns both together. Each public method passes its fetch as a
 * lambda to the private helper. The helper starts the fetch, reads the filter, starts the count,
 * and then awaits both. A count that fails becomes Int.MIN_VALUE rather than an error.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel
import kotlinx.coroutines.async

class GetPropertiesWithNewConstructionCountUseCase(
    private val newSearchPropertiesUseCase: NewSearchPropertiesUseCase,
    private val getPropertiesFromGuestDemandUseCase: GetPropertiesFromGuestDemandUseCase,
    private val getPropertiesUseCase: GetPropertiesUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val getPropertiesCountUseCase: GetFilterPropertiesCounterUseCase
) : UseCase() {

    /**
     * The inner pair is what the search returns, and the Int is the new-construction count.
     */
    suspend fun newSearchProperties(propertiesRequest: PropertiesRequestDomainModel): Pair<Pair<FilterDomainModel, PropertiesDomainModel>, Int> =
        asyncCallWithNewConstructionCount {
            newSearchPropertiesUseCase.searchProperties(propertiesRequest)
        }

    suspend fun propertiesFromGuestDemand(
        propertiesRequest: PropertiesRequestDomainModel.FromGuestDemand
    ): Pair<Pair<FilterDomainModel, PropertiesDomainModel>, Int> =
        asyncCallWithNewConstructionCount {
            getPropertiesFromGuestDemandUseCase.getProperties(propertiesRequest)
        }

    suspend fun propertiesForListView(
        propertiesRequest: PropertiesRequestDomainModel,
        filter: FilterDomainModel
    ): Pair<PropertiesDomainModel, Int> =
        asyncCallWithNewConstructionCount {
            getPropertiesUseCase.getPropertiesForListView(propertiesRequest, filter)
        }

    suspend fun allProperties(filter: FilterDomainModel): Pair<PropertiesDomainModel, Int> =
        asyncCallWithNewConstructionCount {
            getPropertiesUseCase.getAllProperties(filter)
        }


    /**
     * The fetch is started before the filter is read so that the two run concurrently. T is the
     * result type of each caller's fetch.
     */
    private suspend fun <T> asyncCallWithNewConstructionCount(call: suspend () -> T) =
        execute {
            val task = async { call() }

            val filter = getFilterUseCase.getFilter()
            val newConstructionCountTask = async {
                try {
                    // Counts against a copy of the current filter with only constructionType
                    // changed, so the filter passed in stays as it was.
                    getPropertiesCountUseCase.getPropertiesCount(
                        filter.copy(constructionType = FilterConstructionType.NewHousing)
                    )
                } catch (t: Throwable) {
                    // Int.MIN_VALUE marks a count that could not be obtained
                    Int.MIN_VALUE
                }
            }

            // An error thrown by the fetch is not caught here and comes out of task.await().
            Pair(task.await(), newConstructionCountTask.await())
        }
}
