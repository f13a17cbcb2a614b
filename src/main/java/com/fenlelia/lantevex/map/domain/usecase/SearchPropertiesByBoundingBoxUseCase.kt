package com.fenlelia.lantevex.map.domain.usecase

import com.fenlelia.lantevex.map.domain.model.LantevexMapDomainModel
import com.fenlelia.lantevex.map.domain.repository.MapRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase

/**
 * Turns the current filter into a bounding-box search built from the map's visible box and zoom.
 */
class SearchPropertiesByBoundingBoxUseCase(
    getFilterUseCase: GetFilterUseCase,
    saveFilterUseCase: SaveFilterUseCase,
    mapRepository: MapRepository
) : SearchPropertiesMapUseCase<LantevexMapDomainModel.BoundingBox>(
    getFilterUseCase = getFilterUseCase,
    saveFilterUseCase = saveFilterUseCase,
    mapRepository = mapRepository
) {

    override suspend fun processCurrentFilter(
        filter: FilterDomainModel,
        domainModel: LantevexMapDomainModel.BoundingBox,
        searchPage: FilterSearchPage.FromMap
    ): FilterDomainModel {
        // The center always comes from the box itself. The new box search has no description, so no
        // earlier place description stays attached to it. All other filter fields carry over
        // unchanged.
        return filter.copy(
            searchPage = searchPage,
            searchType = FilterSearchType.BoundingBox(
                coordinate = domainModel.boundingBox.getCenter(),
                boundingBox = domainModel.boundingBox,
                zoom = domainModel.zoom
            )
        )
    }
}
