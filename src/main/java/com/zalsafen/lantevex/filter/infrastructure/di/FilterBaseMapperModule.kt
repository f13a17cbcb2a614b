/*
 * Registers a set of mapper classes, plus one formatter, as application-wide singletons in a Koin
 * module. Each singleOf takes a constructor reference, so Koin builds the instance on first
 * request and fills its constructor parameters from the loaded modules. The module holds no state
 * of its own and needs no particular call order. Consumers only need filterBaseMapperModule to be
 * loaded into Koin before they ask for any of these types.
 */
package com.zalsafen.lantevex.filter.infrastructure.di

import com.fenlelia.lantevex.base.domain.enums.mapper.CategorySubtypeDomainDataMapper
import com.zalsafen.lantevex.base.ui.formatter.PriceFormatter
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ConservationStatesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ContractsDomainDtoMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OccupancyStateDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OccupancyStateDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OrientationsDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.OrientationsDomainDataMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.RentalDurationDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.RentalDurationDomainDataMapper
import com.zalsafen.lantevex.filter.data.model.mapper.ConservationStatesDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDomainDataMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDomainRequestMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterFloorTypesDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterPublicationDateDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterPublicationDateDtoDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterPurchaseTypeDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterSearchTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterZoomDomainDataMapper
import com.zalsafen.lantevex.filter.data.model.mapper.OrientationsDomainDtoMapper
import com.zalsafen.lantevex.filter.data.model.mapper.SearchOriginDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.SearchOriginDomainDataMapper
import com.zalsafen.lantevex.filter.tracking.model.mapper.FilterDomainTrackingMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterDomainEntityMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterEntityDomainMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterPurchaseTypeDomainEntityMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterPurchaseTypeEntityDomainMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.FilterSearchTypeEntityDomainMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.SearchDomainEntityMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.SearchEntityDomainMapper

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Declared as a top-level val so this one module instance can be handed to Koin's module list at
 * startup. Definitions are lazy, so building the module creates no mappers.
 */
val filterBaseMapperModule = module {
    // singleOf with no bind options registers the instance under its concrete class only. Code
    // that injects an interface one of these mappers implements will not find it through this
    // line.
    singleOf(::FilterDomainTrackingMapper)
    singleOf(::OfferTypeDomainViewMapper)
    singleOf(::FilterDomainDataMapper)
    singleOf(::FilterDataDomainMapper)

    // subtypes
    singleOf(::CategorySubtypeDomainDataMapper)

    // Conservation states
    singleOf(::ConservationStatesDomainDataMapper)
    // Order inside the block does not matter for resolution. A mapper whose constructor needs
    // another one listed here gets it when it is first built, whether that dependency is declared
    // above or below it.
    singleOf(::ConservationStatesDataDomainMapper)

    // extras
    singleOf(::ExtrasTypeDomainDataMapper)
    singleOf(::ExtrasTypeDataDomainMapper)

    // search Data
    singleOf(::FilterSearchTypeDataDomainMapper)

    // Each of these is a single, so every consumer shares one instance. A mapper added here must
    // therefore not keep mutable state between calls.
    singleOf(::FilterDomainRequestMapper)
    singleOf(::FilterZoomDomainDataMapper)

    // Constructor parameters of these mappers are resolved at first use, not when the module
    // loads. If a parameter type is not defined in any loaded module, the failure shows up as an
    // exception the first time the mapper is requested.
    singleOf(::SearchDomainEntityMapper)
    singleOf(::SearchEntityDomainMapper)
    singleOf(::FilterEntityDomainMapper)
    singleOf(::FilterDomainEntityMapper)
    singleOf(::FilterSearchTypeEntityDomainMapper)
    // PriceFormatter is provided from this module even though it sits in a UI formatting package.
    // Injecting it anywhere depends on this module being loaded.
    singleOf(::PriceFormatter)

    singleOf(::FilterPurchaseTypeDomainEntityMapper)
    singleOf(::FilterPurchaseTypeEntityDomainMapper)
    singleOf(::FilterPurchaseTypeDomainDtoMapper)
    singleOf(::FilterPublicationDateDomainDtoMapper)
    singleOf(::FilterPublicationDateDtoDomainMapper)

    singleOf(::CustomAdOptionsTypeDataDomainMapper)

    singleOf(::CustomAdOptionsTypeDomainDataMapper)
    singleOf(::FloorTypesDomainDataMapper)
    singleOf(::FloorTypesDataDomainMapper)

    singleOf(::FilterFloorTypesDomainDtoMapper)
    singleOf(::ConservationStatesDomainDtoMapper)

    singleOf(::OrientationsDataDomainMapper)
    singleOf(::OrientationsDomainDataMapper)
    singleOf(::OrientationsDomainDtoMapper)

    singleOf(::OccupancyStateDomainDataMapper)
    singleOf(::OccupancyStateDataDomainMapper)

    singleOf(::RentalDurationDomainDataMapper)
    singleOf(::RentalDurationDataDomainMapper)

    singleOf(::SearchOriginDataDomainMapper)
    singleOf(::SearchOriginDomainDataMapper)
    // Adding a new mapper takes only a constructor reference here. Its constructor may list any
    // types already provided by loaded modules, and singleOf passes them in by resolving each
    // parameter.
    singleOf(::ContractsDomainDtoMapper)
}
