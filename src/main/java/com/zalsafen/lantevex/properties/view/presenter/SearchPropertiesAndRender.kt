/*
 * Runs a list search and renders it. It picks the selected index, prepares a polygonal variant of
 * the filter for the request, fetches properties with a new-construction count, maps them, updates
 * segmentation and hands the model to renderProperties. The steps run in sequence, and isSearching
 * is reset only once rendering returns.
 */
package com.zalsafen.lantevex.properties.view.presenter

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments

suspend fun PropertiesListInstalledPresenter.searchPropertiesAndRender(
    isNewSearch: Boolean,
    arguments: PropertiesArguments,
    filterDomainModel: FilterDomainModel
) {
    // A new search restarts selection at the first index; otherwise the index from the arguments
    // is kept.
    if (isNewSearch) {
        setSelectIndex(Index.first())
    } else {
        setSelectIndex(arguments.index)
    }

    // The prepared filter is only used for the request; mapping uses the original filter
    val polygonalFilterDomainModel = mapBoundingBoxHandler.preparePolygonalSearch(filterDomainModel)

    val searchParams = arguments.toDomain()

    val (properties, newConstructionCount) = getPropertiesWithNewConstructionCountUseCase
        .propertiesForListView(
            searchParams,
            polygonalFilterDomainModel
        )

    val propertiesPresentationModel = propertiesDomainPresentationMapper
        .map(
            properties = properties,
            isNewSell = true,
            filterDomainModel = filterDomainModel,
            newConstructionCount = newConstructionCount
        )

    // The purchase type comes from the filter's construction type.
    updateSaitamaSegmentation(
        properties = properties,
        purchaseType = filterDomainModel.constructionType.toPurchaseType()
    )
    renderProperties(arguments.index, propertiesPresentationModel, isNewSearch)

    isSearching = false
}
