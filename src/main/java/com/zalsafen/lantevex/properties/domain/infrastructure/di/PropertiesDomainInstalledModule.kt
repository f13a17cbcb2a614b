/*
 * Registers the installed implementations of the properties domain services and use cases in a
 * Koin module, each as a single, so one shared instance serves every consumer in the container.
 * Most definitions bind an interface type to its installed class. Every constructor argument comes
 * from get(), which Koin resolves by the parameter's declared type when the instance is created,
 * so each dependency must be defined in some loaded module or creation fails.
 */
package com.zalsafen.lantevex.properties.domain.infrastructure.di

import com.zalsafen.lantevex.properties.common.domain.service.OnPropertiesResultService
import com.zalsafen.lantevex.properties.domain.service.OnPropertiesResultInstalledService
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemFavoriteInstalledService
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemFavoriteService
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemViewedInstalledService
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemViewedService
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesFromGuestDemandInstalledUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesFromGuestDemandUseCase
import com.zalsafen.lantevex.properties.domain.usecase.NewSearchPropertiesInstalledUseCase
import com.zalsafen.lantevex.properties.domain.usecase.NewSearchPropertiesUseCase
import com.zalsafen.lantevex.properties.domain.usecase.SearchPropertiesByFiltersMapUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val propertiesDomainInstalledModule: Module = module {

    // The three positional get() calls resolve in constructor parameter order, each by that
    // parameter's type.
    single<OnPropertiesResultService> {
        OnPropertiesResultInstalledService(
            get(),
            get(),
            get(),
        )
    }

    single<GetPropertiesFromGuestDemandUseCase> {
        GetPropertiesFromGuestDemandInstalledUseCase(
            getGuestUserDemandUseCase = get(),
            demandFilterDomainMapper = get(),
            getPropertiesUseCase = get(),
            mapBoundingBoxHandler = get(),
            saveMatchesNotificationCounterUseCase = get(),
        )
    }

    single<SetPropertyItemFavoriteService> {
        SetPropertyItemFavoriteInstalledService(get())
    }

    single<SetPropertyItemViewedService> {
        SetPropertyItemViewedInstalledService(get())
    }

    single<NewSearchPropertiesUseCase> {
        // searchPropertiesByFiltersMapUseCase resolves to the single defined below; order inside
        // the module does not matter because lookup happens at creation time.
        NewSearchPropertiesInstalledUseCase(
            getFilterUseCase = get(),
            searchPropertiesByUrlUseCase = get(),
            searchPropertiesByFiltersMapUseCase = get(),
            getPropertiesUseCase = get(),
            mapBoundingBoxHandler = get(),
            propertiesRepository = get(),
            performanceWrapper = get()
        )
    }

    // Bound to the concrete class, so consumers must request SearchPropertiesByFiltersMapUseCase
    // itself.
    single<SearchPropertiesByFiltersMapUseCase> {
        SearchPropertiesByFiltersMapUseCase(
            propertiesRepository = get(),
            saveFilterUseCase = get(),
            filterFromMapDomainMapper = get(),
            userDataRepository = get(),
            doSuggestSearchUseCase = get(),
            propertyItemCheckFavoriteAndViewedService = get(),
            propertiesDataLayerBuilderService = get(),
            duplicateRequestLogger = get(),
        )
    }
}
