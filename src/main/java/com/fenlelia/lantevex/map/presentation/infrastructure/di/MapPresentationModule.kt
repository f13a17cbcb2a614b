/*
 * Registers the map screen's view model and its mappers in Koin. The view model gets its use
 * cases, mappers and trackers by injection. Only the discard delegate is resolved with the Context
 * that the screen passes in. Every mapper listed below is a factory and is rebuilt on each
 * injection.
 */
package com.fenlelia.lantevex.map.presentation.infrastructure.di

import com.fenlelia.lantevex.map.presentation.MapPositionViewDomainMapper
import com.fenlelia.lantevex.map.presentation.mapper.FilterMapPositionMapper
import com.fenlelia.lantevex.map.presentation.mapper.FilterZoomDomainUiMapper
import com.fenlelia.lantevex.map.presentation.mapper.LantevexMapPresentationDomainMapper
import com.fenlelia.lantevex.map.presentation.mapper.MapClickPropertyEventTrackingMapper
import com.fenlelia.lantevex.map.presentation.mapper.PropertyDetailMapPropertyDetailPresentationMapper
import com.fenlelia.lantevex.map.presentation.mapper.SearchPropertyCoordinatesDomainLantevexMapPresentationMapper
import com.fenlelia.lantevex.map.presentation.mapper.SearchTypePresentationDomainMapper
import android.content.Context
import com.fenlelia.lantevex.map.presentation.LantevexMapViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Each get() resolves by the type of its constructor parameter. If any of those types is missing
 * from the loaded modules, Koin fails when the view model is first created.
 */
val mapPresentationModule = module {

    // The map screen passes itself: discarding an ad asks for confirmation on it.
    viewModel { (context: Context) ->
        LantevexMapViewModel(
            searchPropertiesByBoundingBoxUseCase = get(),
            searchPropertiesByLocationsUseCase = get(),
            searchPropertiesByPolygonalBoxUseCase = get(),
            searchPropertiesByZipCodeUseCase = get(),
            getMyPositionUseCase = get(),
            getSinglePropertyDetailUseCase = get(),
            getPromotionDetailsUseCase = get(),
            getFilterUseCase = get(),
            saveFilterUseCase = get(),
            recoverDiscardedPropertyUseCase = get(),
            getViewedPropertiesUseCase = get(),
            lantevexMapPresentationDomainMapper = get(),
            searchPropertyCoordinatesDomainLantevexMapPresentationMapper = get(),
            propertyDetailMapPropertyDetailPresentationMapper = get(),
            propertyKeyViewDomainMapper = get(),
            filterMapPositionMapper = get(),
            searchTypePresentationDomainMapper = get(),
            discardPropertyDelegate = get { parametersOf(context) },
            tracker = get(),
            discardIconTrackModelMapper = get(),
            mapClickPropertyEventTrackingMapper = get(),
        )
    }

    // These are factories, so each injection builds a new mapper and none is shared between
    // consumers.
    factoryOf(::MapPositionViewDomainMapper)
    factoryOf(::FilterMapPositionMapper)
    factoryOf(::FilterZoomDomainUiMapper)
    factoryOf(::LantevexMapPresentationDomainMapper)
    factoryOf(::MapClickPropertyEventTrackingMapper)
    factoryOf(::PropertyDetailMapPropertyDetailPresentationMapper)
    factoryOf(::SearchPropertyCoordinatesDomainLantevexMapPresentationMapper)
    factoryOf(::SearchTypePresentationDomainMapper)
}
