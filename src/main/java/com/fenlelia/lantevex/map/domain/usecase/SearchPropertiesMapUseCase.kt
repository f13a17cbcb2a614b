/*
 * Reads the stored filter and lets a subclass rewrite it for a map search on the first page, sized
 * by the zoom's getMaxProperties value. It saves the rewritten filter, then asks the repository
 * for bounding-box coordinates. execute fixes this order, and subclasses only supply
 * processCurrentFilter. Repository failures become Undefined, while coroutine cancellation is
 * rethrown.
 */
package com.fenlelia.lantevex.map.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlin.coroutines.cancellation.CancellationException

import com.fenlelia.lantevex.map.domain.model.LantevexMapDomainModel
import com.fenlelia.lantevex.map.domain.model.SearchPropertyCoordinatesDomainModel
import com.fenlelia.lantevex.map.domain.repository.MapRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase

abstract class SearchPropertiesMapUseCase<T : LantevexMapDomainModel>(
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val mapRepository: MapRepository
) : UseCase() {

    sealed class SearchPropertiesMapError : Throwable() {
        data object Undefined : SearchPropertiesMapError()
    }

    suspend fun execute(
        domainModel: T,
    ): Either<SearchPropertiesMapError, SearchPropertyCoordinatesDomainModel> = execute {
        val currentFilter = getFilterUseCase.getFilter()
        val fromMap = FilterSearchPage.FromMap(
            PageCount.first, PageSize(domainModel.zoom.getMaxProperties())
        )
        val processedFilter = processCurrentFilter(currentFilter, domainModel, fromMap)
        // Saving comes before the search, so the processed filter stays stored even when the
        // search then fails.
        saveFilterUseCase.saveFilter(processedFilter)
        doMapSearch(processedFilter)
    }

    private suspend fun doMapSearch(
        filter: FilterDomainModel,
    ): Either<SearchPropertiesMapError, SearchPropertyCoordinatesDomainModel> = try {
        mapRepository.boundingBoxPlaceholdersSearch(filter = filter).right()
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Throwable) {
        SearchPropertiesMapError.Undefined.left()
    }


    /**
     * Subclass hook: its returned filter is both saved and used for the search.
     */
    protected abstract suspend fun processCurrentFilter(
        filter: FilterDomainModel,
        domainModel: T,
        searchPage: FilterSearchPage.FromMap
    ): FilterDomainModel

}
