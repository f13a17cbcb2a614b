/*
 * Registers Koin singletons for the mappers that turn property search DTOs into domain models.
 * Each mapper is built once per Koin container, the first time something asks for it. Composite
 * mappers fetch their collaborators by type with get(), so declaration order inside the module
 * does not matter. Any type fetched but not declared here must come from another module in the
 * same container, or resolution fails when first requested.
 */
package com.zalsafen.lantevex.properties.data.infrastructure.di

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper
import com.zalsafen.lantevex.abtestingbase.feature.ShowHideSubsidiesFeature
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper.UrlParametersDtoToFilterDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.FloorTypeDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.GeoAdvisorDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.LocationTrackingInfoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PlaceholderSearchDtoDomainInstalledMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PlaceholderSearchDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PoiTypeDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyFloorDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertySaleAndRentDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SavedSearchStatusMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertyDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.UrlMarketPlaceSharedMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.AdjacentZonesResponseDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PropertyPriceDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SearchByUrlResponseDtoDomainMapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val propertiesDataMapperModule = module {

    // singleOf calls the constructor and fills each parameter by type from the container.
    singleOf(::SearcherPropertyDtoDomainMapper)
    // The extra binding lets get<PlaceholderSearchDtoDomainMapper>() return this same instance;
    // without it the list mapper below cannot be resolved.
    singleOf(::PlaceholderSearchDtoDomainInstalledMapper) {
        secondaryTypes += PlaceholderSearchDtoDomainMapper::class
    }
    single<PoiTypeDataDomainMapper> { PoiTypeDataDomainMapper() }
    single<SavedSearchStatusMapper> { SavedSearchStatusMapper() }
    single<SearcherPropertiesListDtoDomainMapper> {
        // Arguments are positional, so this order must follow the constructor's parameter order.
        SearcherPropertiesListDtoDomainMapper(
            get<SearcherPropertyDtoDomainMapper>(),
            get<PlaceholderSearchDtoDomainMapper>(),
            get<PoiTypeDataDomainMapper>(),
            get<SavedSearchStatusMapper>(),
            get<LocationTrackingInfoDomainMapper>(),
            get<GeoAdvisorDataDomainMapper>(),
            get<ShowHideSubsidiesFeature>()
        )
    }
    // This mapper is declared after the list mapper that uses it; this works because Koin resolves
    // it only when the list mapper is first created.
    single<LocationTrackingInfoDomainMapper>() { LocationTrackingInfoDomainMapper() }
    single<PropertyFloorDtoDomainMapper> { PropertyFloorDtoDomainMapper(get<FloorTypeDataDomainMapper>()) }
    // Written without parentheses, so the singleton is the Kotlin object itself, not a new
    // instance.
    single<FloorTypeDataDomainMapper> { FloorTypeDataDomainMapper }
    single<PropertyPriceDtoDomainMapper> { PropertyPriceDtoDomainMapper(get<PeriodicityTypeDataDomainMapper>()) }
    // This builds on the list mapper declared above, so both resolve through the same container.
    single<SearchByUrlResponseDtoDomainMapper> {
        SearchByUrlResponseDtoDomainMapper(
            get<SearcherPropertiesListDtoDomainMapper>(),
            get<UrlParametersDtoToFilterDomainMapper>()
        )
    }
    single<AdjacentZonesResponseDtoDomainMapper> { AdjacentZonesResponseDtoDomainMapper() }
    singleOf(::PropertySaleAndRentDtoDomainMapper)
    singleOf(::UrlMarketPlaceSharedMapper)
}
