/*
 * Registers the filter feature's mapper classes with Koin, along with two mappers from the
 * searches package and a string provider, so they can be injected elsewhere. Each entry uses
 * singleOf with a constructor reference, so Koin builds one shared instance the first time it is
 * requested and fills its constructor arguments from whatever definitions are loaded. The order of
 * entries does not affect resolution, because dependencies are looked up when an instance is
 * created, not when the module is declared.
 */
package com.zalsafen.lantevex.filter.infrastructure.di

import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesViewDomainMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ExtrasTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterChipItemUiFilterOptionDomainMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterDomainChipItemUiModelMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterViewDomainMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FiltersStringProvider
import com.zalsafen.lantevex.filter.view.model.mapper.FloorTypesDomainUiModelMapper
import com.zalsafen.lantevex.filter.view.model.mapper.OccupancyStatesDomainUiMapper
import com.zalsafen.lantevex.filter.view.model.mapper.OccupancyStatesUiDomainMapper
import com.zalsafen.lantevex.filter.view.model.mapper.OrientationsDomainUiModelMapper
import com.zalsafen.lantevex.filter.view.model.mapper.OrientationsUiDomainMapper
import com.zalsafen.lantevex.filter.view.model.mapper.RentalDurationDomainUiMapper
import com.zalsafen.lantevex.filter.view.model.mapper.RentalDurationUiDomainMapper
import com.zalsafen.lantevex.searches.view.model.mapper.FilterDescriptionViewModelMapper
import com.zalsafen.lantevex.searches.view.model.mapper.SearchHistoryDomainViewMapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The module has to be loaded into Koin before any of these types is requested; a constructor
 * parameter that cannot be resolved makes creation fail at that request, not when the module
 * loads.
 */
val filterUiMapperModule = module {
    singleOf(::FilterViewDomainMapper)
    singleOf(::FilterDomainViewMapper)
    singleOf(::ConservationStatesTypesDomainViewMapper)
    singleOf(::ConservationStatesTypesViewDomainMapper)
    singleOf(::ExtrasTypeDomainViewMapper)
    singleOf(::CategoryTypeDomainViewMapper)
    singleOf(::FilterSearchTypeDescriptionDomainViewMapper)
    // These two mappers belong to the searches package but are bound here, so code that injects
    // them depends on this module being loaded.
    singleOf(::SearchHistoryDomainViewMapper)
    singleOf(::FilterDescriptionViewModelMapper)
    // Registered as a singleton like the mappers, so every class whose constructor asks for it
    // receives this same instance.
    singleOf(::FiltersStringProvider)
    singleOf(::FilterDomainChipItemUiModelMapper)
    singleOf(::FilterChipItemUiFilterOptionDomainMapper)
    singleOf(::FloorTypesDomainUiModelMapper)
    singleOf(::OrientationsDomainUiModelMapper)
    singleOf(::OrientationsUiDomainMapper)
    singleOf(::OccupancyStatesUiDomainMapper)
    singleOf(::OccupancyStatesDomainUiMapper)
    singleOf(::RentalDurationUiDomainMapper)
    singleOf(::RentalDurationDomainUiMapper)
}
