/*
 * Resolves the device's current position and adds a location description to it, and on request
 * writes that position into the saved filter as a point-of-interest search. Both public methods
 * fetch the position first and then its description, because the description lookup takes the raw
 * position as input. Only getMyPositionAndUpdateFilter touches the filter: it replaces the search
 * type with a Poi that uses the default radius and resets sort to the default.
 */
package com.zalsafen.lantevex.suggest.domain.usecase

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.domain.repository.LocationDescriptionRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel
import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.location.domain.repository.LocationMyPositionRepository

@OpenClassOnDebug
class GetMyPositionUseCase(
    private val locationMyPositionRepository: LocationMyPositionRepository,
    private val locationDescriptionRepository: LocationDescriptionRepository,
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase
) : UseCase() {

    suspend fun getMyPositionAndUpdateFilter() = execute {
        val currentPositionWithoutDescription =
            locationMyPositionRepository.getMyPosition()
        val description =
            locationDescriptionRepository.getLocationDescription(currentPositionWithoutDescription)
        val currentPosition = currentPositionWithoutDescription.copy(description = description)
        // The filter is built from the described position, so the saved Poi carries the
        // description as well.
        updateCurrentFilter(currentPosition)
        currentPosition
    }

    suspend fun getMyPosition() = execute {
        val currentPositionWithoutDescription =
            locationMyPositionRepository.getMyPosition()
        val description =
            locationDescriptionRepository.getLocationDescription(currentPositionWithoutDescription)
        currentPositionWithoutDescription.copy(description = description)
    }

    private suspend fun updateCurrentFilter(currentPosition: CurrentPositionDomainModel) {
        // Sort is reset after the position change, so an earlier sort choice is not carried over
        // into the new Poi search.
        val newFilter = getFilterUseCase.getFilter()
            .updatedCurrentPositionOnFilter(currentPosition)
            .restoreSortBy()
        saveFilterUseCase.saveFilter(newFilter)
    }

    /**
     * Only searchType is replaced; the Poi takes its coordinate, bounding box and description from
     * the position and a default radius, not any radius already stored in the filter.
     */
    private fun FilterDomainModel.updatedCurrentPositionOnFilter(currentPosition: CurrentPositionDomainModel) =
        this.copy(
            searchType = FilterSearchType.Poi(
                coordinate = currentPosition.coordinate,
                boundingBox = currentPosition.boundingBox,
                radius = Radius.default(),
                description = currentPosition.description
            )
        )

    private fun FilterDomainModel.restoreSortBy() = this.copy(
        sort = FilterSortBy.defaultProperties
    )
}
