/*
 * Makes the property mappers available through Koin, so other code can get them by type. Each
 * entry calls a constructor, and Koin resolves each get() inside it by the parameter's type when
 * the entry is first requested. Entries declared with single are built once and shared, while
 * factory entries are built again on every lookup. Koin resolves lazily, so the order of
 * declarations here does not matter. Every type a get() asks for must still be registered in some
 * loaded module, or the lookup fails at runtime.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.FloorTypeDataDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.LocationTrackingInfoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PoiTypeDataDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PropertyFloorDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PropertyItemFeaturesDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PropertyItemMultimediaDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PropertyPriceDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SavedSearchStatusMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SearchByUrlResponseDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SearcherPropertyDtoDomainMapper
import com.zalsafen.lantevex.properties.tracking.model.mapper.BasicAdsTrackingMapper
import com.zalsafen.lantevex.properties.tracking.model.mapper.FiltersTrackingMapper
import com.zalsafen.lantevex.properties.tracking.model.mapper.PropertiesTrackMapper
import org.koin.dsl.module

val propertiesBaseMapperModule = module {

    // Factory scope means each lookup builds a new PropertiesTrackMapper and resolves its two
    // get() calls again.
    factory {
        PropertiesTrackMapper(
            get(),
            get()
        )
    }
    factory { BasicAdsTrackingMapper() }
    single { FiltersTrackingMapper(get()) }

    single {
        PropertyItemFeaturesDtoDomainMapper(
            get()
        )
    }

    single {
        PoiTypeDataDomainMapper()
    }

    single {
        SavedSearchStatusMapper()
    }

    single {
        SearcherPropertiesListDtoDomainMapper(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        PropertyFloorDtoDomainMapper(
            get()
        )
    }

    single {
        PropertyItemMultimediaDtoDomainMapper(
            get()
        )
    }

    // Koin resolves each of the eleven arguments by type, so parameters of the same type receive
    // the same registered definition.
    single {
        SearcherPropertyDtoDomainMapper(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // This entry is a factory, but a single that depends on it keeps the one instance it received
    // when that single was built.
    factory {
        PropertyPriceDtoDomainMapper(
            get()
        )
    }

    single {
        SearchByUrlResponseDtoDomainMapper(
            get(),
            get()
        )
    }

    single {
        // There is no constructor call here, so single returns the FloorTypeDataDomainMapper
        // object itself on every lookup.
        FloorTypeDataDomainMapper
    }

    single {
        LocationTrackingInfoDomainMapper()
    }

}
