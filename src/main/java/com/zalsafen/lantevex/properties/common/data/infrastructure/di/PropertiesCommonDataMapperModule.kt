/*
 * Registers the property data layer's DTO-to-domain mappers as Koin singletons, so each mapper is
 * built once per Koin container and that one instance goes to every consumer. Most mappers take no
 * dependencies, and a few take one resolved by type. The searcher list mapper is assembled from
 * several of the other mappers here, plus a feature flag that is defined elsewhere. Koin creates
 * these definitions lazily, on first request, so the order of declarations inside the module does
 * not matter.
 */
package com.zalsafen.lantevex.properties.common.data.infrastructure.di

import com.zalsafen.lantevex.abtestingbase.feature.ShowHideSubsidiesFeature
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.DynamicFeaturesDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.FavoriteAdDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.FloorTypeDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.GeoAdvisorDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.ListHighlightTypeMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.LocationTrackingInfoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.MediaDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PackTypeMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.ParkingDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PlaceholderSearchDtoDomainInstalledMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PlaceholderSearchDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PoiTypeDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.ProductDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyAgencyBrandInfoDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyFloorDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyItemFeaturesDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyItemMultimediaDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyPromotionDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertySubTypeDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTrackingDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTypeDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SavedSearchStatusMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertyDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.ShowPoiDataDomainMapper
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val propertiesCommonDataMapperModule = module {
        // singleOf calls the referenced constructor and fills each of its parameters with get() by
        // type.
        singleOf(::FavoriteAdDtoDomainMapper)
        singleOf(::SearcherPropertyDtoDomainMapper)

        single {
            PoiTypeDataDomainMapper()
        }

        single {
            SavedSearchStatusMapper()
        }

        single {
            // Each get<T>() picks a dependency by explicit type. PlaceholderSearchDtoDomainMapper
            // resolves to the installed implementation bound further down.
            // ShowHideSubsidiesFeature must be defined in another module loaded into the same Koin
            // application, or building this mapper throws.
            SearcherPropertiesListDtoDomainMapper(
                get<SearcherPropertyDtoDomainMapper>(),
                get<PlaceholderSearchDtoDomainMapper>(),
                get<PoiTypeDataDomainMapper>(),
                get<SavedSearchStatusMapper>(),
                get<LocationTrackingInfoDomainMapper>(),
                get<GeoAdvisorDataDomainMapper>(),
                get<ShowHideSubsidiesFeature>(),
            )
        }

        // bind adds PlaceholderSearchDtoDomainMapper as a second lookup type for this one
        // singleton, so requests for either type get the same object.
        singleOf(::PlaceholderSearchDtoDomainInstalledMapper) {
            bind<PlaceholderSearchDtoDomainMapper>()
        }

        single { LocationTrackingInfoDomainMapper() }

        // The bare get() takes its type from the constructor parameter and fails on first
        // resolution if no definition for that type is loaded.
        single { PropertyFloorDtoDomainMapper(get()) }

        // The name is used as a value with no constructor call, so this registers an existing
        // object and Koin hands out that object instead of building one.
        single { FloorTypeDataDomainMapper }

        single { PropertyItemFeaturesDtoDomainMapper(get()) }

        single { PropertyItemMultimediaDtoDomainMapper(get()) }

        single { PropertyPromotionDtoDomainMapper() }

        single { ListHighlightTypeMapper() }

        single { PropertyTypeDataDomainMapper(get()) }

        single { PropertySubTypeDataDomainMapper() }

        single { ParkingDomainMapper() }

        // This registers an existing object, not a new instance.
        single { PropertyTrackingDtoDomainMapper }

        single { MediaDtoDomainMapper() }

        single { ShowPoiDataDomainMapper() }

        single { ProductDtoDomainMapper() }

        // Any constructor parameters are resolved by type, as in the other singleOf entries.
        singleOf(::GeoAdvisorDataDomainMapper)

        singleOf(::PackTypeMapper)

        singleOf(::DynamicFeaturesDtoDomainMapper)

        singleOf(::PropertyAgencyBrandInfoDataDomainMapper)
    }
