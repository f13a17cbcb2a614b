/*
 * Registers with Koin the mappers that turn property-listing domain models into view models,
 * tracking payloads and cache records, and back again for viewed properties. Each definition names
 * its constructor arguments with get<T>(), and Koin resolves them only when an instance is first
 * requested, so definitions may appear in any order and some types come from other modules, such
 * as StringProvider, PriceFormatter and the filter mappers. Most entries are singletons shared by
 * every consumer. DateMapper, PropertiesTrackMapper and BasicAdsTrackingMapper are factories, so
 * each lookup builds a new instance.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.ui.formatter.PriceFormatter
import com.zalsafen.lantevex.demands.view.mapper.AdjacentZonesDomainUiModelMapper
import com.zalsafen.lantevex.demands.view.mapper.RecommendationCardMapper
import com.zalsafen.lantevex.filter.tracking.model.mapper.FilterDomainTrackingMapper
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ExtrasTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.AdjacentZonesDomainUiMapper
import com.zalsafen.lantevex.properties.view.model.mapper.AgencyDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.AlertModalDescriptionViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.FavoriteIconDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.GeoAdvisorPropertiesDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.GuestAlertViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.LeadDomainAdContactedRowUiMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PeriodTypeDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.ProductsDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesDomainPresentationMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesHeaderDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyAgencyBrandInfoDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyAlertTypeMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyFloorDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemContactBarDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemContactTrackDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemFeaturesDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemInfoDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.UserLoggedDemandFirstFiltereSearchModalDomainViewMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.BasicAdsTrackingMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.ClickPropertyEventTrackingMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.FiltersTrackingMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesTrackMapper
import com.zalsafen.lantevex.property.data.datasource.cache.model.mapper.ViewedPropertyDataDomainMapper
import com.zalsafen.lantevex.property.data.datasource.cache.model.mapper.ViewedPropertyDomainDataMapper
import com.zalsafen.lantevex.property.domain.model.request.mapper.PropertyItemRequestDomainMapper
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.propertyCard.mapper.DiscardedPropertyItemMapper
import com.zalsafen.lantevex.propertyCard.utils.date.DateMapper
import com.zalsafen.lantevex.propertyCard.utils.date.StringDateProvider
import com.zalsafen.lantevex.searches.view.model.mapper.FilterDescriptionViewModelMapper
import kotlinx.coroutines.runBlocking
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Being internal, this module can only be referenced from the same Kotlin compilation module,
 * where it must be loaded into Koin for these definitions to exist.
 */
internal val propertiesMapperModule = module {

    // Top-level presentation mapper, which pulls together the tracking, item, header, alert-type
    // and geo-advisor mappers. It is a singleton, so it keeps the single PropertiesTrackMapper it
    // receives on first resolution, even though that type is declared as a factory below.
    single {
        PropertiesDomainPresentationMapper(
            get<PropertiesTrackMapper>(),
            get<PropertyItemDomainViewMapper>(),
            get<FilterSearchTypeDescriptionDomainViewMapper>(),
            get<PropertiesHeaderDomainViewMapper>(),
            get<PropertyAlertTypeMapper>(),
            get<GeoAdvisorPropertiesDomainViewMapper>(),
            get<StringProvider>(),
        )
    }

    single { PropertyAlertTypeMapper() }
    single { DiscardedPropertyItemMapper() }
    // Converts cached viewed-property data back into domain form. It relies on a transaction-type
    // mapper that this module does not declare.
    single { ViewedPropertyDataDomainMapper(get<TransactionTypeDataDomainMapper>()) }
    // Reverse direction for writing viewed properties to the cache. It maps transaction type and
    // periodicity with mappers that must be registered elsewhere.
    single {
        ViewedPropertyDomainDataMapper(
            get<TransactionTypeDomainDataMapper>(),
            get<PeriodicityTypeDomainDataMapper>()
        )
    }
    single { PropertiesListImpressionsMerchansMapper() }
    // There are no constructor parentheses here, so the PropertyFloorDomainViewMapper object
    // declaration itself is registered. It is then injected into
    // PropertyItemFeaturesDomainViewMapper below.
    single { PropertyFloorDomainViewMapper }
    single { PropertyItemRequestDomainMapper() }
    single { PropertyItemContactTrackDomainViewMapper(get<PropertyKeyDomainViewMapper>()) }
    single { ProductsDomainViewMapper(get<StringProvider>()) }
    // singleOf with a constructor reference makes Koin fill every constructor parameter by type.
    // Each of those types must therefore have exactly one resolvable definition, or resolution
    // fails when the instance is first requested.
    singleOf(::PropertyItemContactBarDomainViewMapper)
    single {
        PropertyItemFeaturesDomainViewMapper(
            get<StringProvider>(),
            get<PropertyFloorDomainViewMapper>(),
        )
    }
    single { PropertyItemInfoDomainViewMapper(get<StringProvider>()) }
    single { PeriodTypeDomainViewMapper(get<StringProvider>()) }
    singleOf(::PropertyItemDomainViewMapper)
    singleOf(::FavoriteIconDomainViewMapper)
    singleOf(::PropertyAgencyBrandInfoDomainViewMapper)

    // androidContext() throws unless Koin was started with an Android context, so this provider
    // can only be built inside a running app.
    single { StringDateProvider(androidContext()) }
    // The language code is resolved synchronously each time a DateMapper is created
    factory { DateMapper(get<StringDateProvider>(), runBlocking { get<GetLanguageUseCase>().load().languageCode }) }

    single { AdjacentZonesDomainUiModelMapper() }
    // Being a factory, each lookup returns a new tracking mapper with its own new
    // BasicAdsTrackingMapper, because that type is also a factory. The FiltersTrackingMapper
    // inside it is still the one shared singleton.
    factory { PropertiesTrackMapper(get<FiltersTrackingMapper>(), get<BasicAdsTrackingMapper>()) }
    factory { BasicAdsTrackingMapper() }
    single { FiltersTrackingMapper(get<FilterDomainTrackingMapper>()) }

    single {
        AdjacentZonesDomainUiMapper(
            get<FilterDescriptionViewModelMapper>(),
            get<StringProvider>(),
        )
    }
    single { AgencyDomainViewMapper() }
    // Builds alert modal descriptions from filter criteria, using the category, offer, subtype,
    // extras and conservation-state mappers plus price formatting. The same instance is reused by
    // the demand modal mapper below.
    single {
        AlertModalDescriptionViewMapper(
            get<CategoryTypeDomainViewMapper>(),
            get<OfferTypeDomainViewMapper>(),
            get<PriceFormatter>(),
            get<CategorySubtypeDomainViewMapper>(),
            get<ExtrasTypeDomainViewMapper>(),
            get<ConservationStatesTypesDomainViewMapper>(),
            get<FilterSearchTypeDescriptionDomainViewMapper>(),
            get<StringProvider>(),
        )
    }
    // Depends on the AlertModalDescriptionViewMapper singleton above, so both mappers share one
    // description mapper and the same formatting rules.
    single {
        UserLoggedDemandFirstFiltereSearchModalDomainViewMapper(
            get<StringProvider>(),
            get<OfferTypeDomainViewMapper>(),
            get<CategoryTypeDomainViewMapper>(),
            get<CategorySubtypeDomainViewMapper>(),
            get<AlertModalDescriptionViewMapper>()
        )
    }

    singleOf(::GeoAdvisorPropertiesDomainViewMapper)
    singleOf(::GuestAlertViewMapper)
    singleOf(::ClickPropertyEventTrackingMapper)
    singleOf(::LeadDomainAdContactedRowUiMapper)
    singleOf(::RecommendationCardMapper)
}
