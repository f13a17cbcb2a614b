/*
 * Wires the agency property list and detail feature into Koin. It registers the API client, the
 * property cache and repository, the use cases built on them, the filter cache and repository, and
 * the presenters, view model, mappers and trackers on top. A single definition is built once, on
 * first request, and then reused, so every use case here that asks for the property repository
 * gets the same instance and shares its cached state. A factory builds a new object on each
 * request. The factories and the view model that take a Context must be resolved with parametersOf
 * supplying it, and they forward it to their navigator.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.microsite.data.datasource.api.AgencyPropertiesApiClient
import com.zalsafen.lantevex.microsite.data.datasource.api.AgencyPropertiesApiInterface
import com.zalsafen.lantevex.microsite.data.datasource.cache.AgencyPropertiesFilterCache
import com.zalsafen.lantevex.microsite.data.datasource.cache.AgencyPropertyCache
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertiesFilterRepository
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertyRepository
import com.zalsafen.lantevex.microsite.domain.service.GetAgencyDetailService
import com.zalsafen.lantevex.microsite.domain.usecase.DeleteAgencyPropertiesInCacheUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyPropertiesByUrlInstalledUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyPropertiesFilterToApplyByIndexUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyPropertiesInstalledUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyPropertyListPositionUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyPropertyUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetNextAgencyPropertyUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetPreviousAgencyPropertyUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.SetCurrentAgencyPropertyIndexUseCase
import com.zalsafen.lantevex.microsite.view.model.mapper.NewAgencyDomainViewMapper
import com.zalsafen.lantevex.microsite.view.presenter.AgencyPropertiesPresenter
import com.zalsafen.lantevex.microsite.view.tracker.AgencyPropertiesTracker
import com.zalsafen.lantevex.microsite.view.tracker.AgencyPropertyDetailTracker
import com.zalsafen.lantevex.microsite.view.viewmodel.AgencyPropertiesViewModel
import com.zalsafen.lantevex.navigation.properties.PropertiesNavigatorResult
import com.zalsafen.lantevex.properties.domain.usecase.GetAgencyPropertiesByUrlUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetAgencyPropertiesUseCase
import com.zalsafen.lantevex.propertyCard.view.presenter.LegacyAgencyContactBarPresenter
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * Each get() resolves by the constructor parameter's type only when its definition is first built,
 * so a type that cannot be resolved shows up as an error at that moment, not when the module
 * loads.
 */
val agencyPropertiesModule = module {

    single {
        // The client wraps whatever CommonRetrofit.buildCoroutines returns for the
        // AgencyPropertiesApiInterface class, using the CommonRetrofit instance taken from the
        // container.
        AgencyPropertiesApiClient(
            agencyPropertiesApiInterface = get<CommonRetrofit>().buildCoroutines(
                apiClass = AgencyPropertiesApiInterface::class.java
            )
        )
    }

    single {
        // One cache for the whole container, and the repository singleton below is the only
        // definition here that receives it.
        AgencyPropertyCache()
    }
    single {
        // A single instance shared by GetAgencyDetailService and by every property use case in
        // this module, so state held in it or in its cache is common to all of them.
        AgencyPropertyRepository(
            agencyPropertiesApiClient = get(),
            agencyPropertyCache = get(),
            searcherPropertyDtoDomainMapper = get(),
            agencyPropertiesDtoDomainModelMapper = get(),
            filterDomainRequestMapper = get(),
            urlParametersDtoToFilterDomainMapper = get()
        )
    }
    single {
        // A single instance, so the get, next and previous use cases below all receive this same
        // service object.
        GetAgencyDetailService(
            detailRepository = get(),
            agencyPropertyRepository = get(),
            favoritePropertyService = get(),
        )
    }
    single {
        GetAgencyPropertyUseCase(
            agencyPropertyRepository = get(),
            getAgencyDetailService = get(),
            agencyPropertiesFilterRepository = get()
        )
    }
    single {
        GetNextAgencyPropertyUseCase(
            agencyPropertyRepository = get(),
            getAgencyDetailService = get(),
            agencyPropertiesFilterRepository = get()
        )
    }

    single {
        GetAgencyPropertyListPositionUseCase(
            agencyPropertyRepository = get()
        )
    }

    single {
        GetPreviousAgencyPropertyUseCase(
            agencyPropertyRepository = get(),
            getAgencyDetailService = get(),
            agencyPropertiesFilterRepository = get()
        )
    }

    // Registered under the GetAgencyPropertiesUseCase type, so the presenter and view model asking
    // for that type get this implementation. A request for GetAgencyPropertiesInstalledUseCase
    // itself would not resolve from this definition.
    single<GetAgencyPropertiesUseCase> {
        GetAgencyPropertiesInstalledUseCase(
            agencyPropertyRepository = get(),
            propertyItemCheckFavoriteAndViewedService = get(),
            getAgencyPropertiesFilterToApplyByIndexUseCase = get(),
            propertiesPaginateService = get()
        )
    }

    single {
        SetCurrentAgencyPropertyIndexUseCase(
            agencyPropertyRepository = get()
        )
    }

    single {
        DeleteAgencyPropertiesInCacheUseCase(
            agencyPropertyRepository = get()
        )
    }

    // Callers must pass the Context with parametersOf. Each resolution builds a new presenter
    // whose navigator is looked up with that same Context.
    factory { (context: Context) ->
        AgencyPropertiesPresenter(
            getAgencyPropertiesUseCase = get(),
            setCurrentAgencyPropertyIndexUseCase = get(),
            deleteAgencyPropertiesInCacheUseCase = get(),
            getAgencyPropertiesByUrlUseCase = get(),
            agencyPropertiesDomainViewMapper = get(),
            tracker = get(),
            navigator = get { parametersOf(context) }
        )
    }

    // Tied to the Android ViewModel lifecycle rather than to the container. Its navigator is
    // resolved with two parameters, the Context and a result callback that ignores every
    // PropertiesNavigatorResult.
    viewModel { (context: Context) ->
        AgencyPropertiesViewModel(
            getAgencyInfoUseCase = get(),
            getAgencyPropertiesUseCase = get(),
            tracker = get(),
            newAgencyPropertiesViewMapper = get(),
            setCurrentAgencyPropertyIndexUseCase = get(),
            agencyPropertiesDomainViewMapper = get(),
            micrositeAgencyInfoFeature = get(),
            getAgencyPropertiesByUrlUseCase = get(),
            contactViewArgumentsMapper = get(),
            navigator = get { parametersOf(context, { _: PropertiesNavigatorResult -> }) },
            agencyContactBarMapper = get(),
            getAgencyCallTrackingPhoneUseCase = get(),
            kaisaCallTrackingFeature = get()
        )
    }

    single {
        NewAgencyDomainViewMapper(
            stringProvider = get()
        )
    }
    single {
        AgencyPropertiesTracker(
            tracker = get(),
            propertiesListImpressionsMerchansMapper = get(),
            iconShareEventTrackingMapper = get()
        )
    }
    single {
        AgencyPropertyDetailTracker(
            propertyDetailDomainTrackerMapper = get(),
            propertyDetailDomainTrackingMapper = get(),
            merchanPropertyDetailTrackingMapper = get(),
            tracker = get(),
            lantevexTracker = get()
        )
    }

    single {
        // A single cache, although the repository that uses it is a factory.
        AgencyPropertiesFilterCache()
    }
    factory {
        // A new repository is built per request, but every instance wraps the one
        // AgencyPropertiesFilterCache singleton, so all of them share that cache object.
        AgencyPropertiesFilterRepository(
            agencyPropertiesFilterCache = get(),
            filterDataDomainMapper = get(),
            filterDomainDataMapper = get()
        )
    }
    factory {
        // Each request builds a new use case and, through the factory above, a new filter
        // repository. The GetAgencyPropertiesInstalledUseCase singleton keeps the one built when
        // it was itself created.
        GetAgencyPropertiesFilterToApplyByIndexUseCase(
            getFilterUseCase = get(),
            agencyPropertiesFilterRepository = get()
        )
    }

    factory<GetAgencyPropertiesByUrlUseCase> {
        // Bound to the GetAgencyPropertiesByUrlUseCase type and rebuilt on every request, unlike
        // GetAgencyPropertiesUseCase, which is a single.
        GetAgencyPropertiesByUrlInstalledUseCase(
            agencyPropertyRepository = get(),
            agencyPropertiesFilterRepository = get(),
            propertyItemCheckFavoriteAndViewedService = get()
        )
    }

    // As with the presenter above, the Context must come through parametersOf, and it is forwarded
    // unchanged to the contact bar navigator lookup.
    factory { (context: Context) ->
        LegacyAgencyContactBarPresenter(
            agencyContactBarNavigator = get { parametersOf(context) },
            mapper = get()
        )
    }
}
