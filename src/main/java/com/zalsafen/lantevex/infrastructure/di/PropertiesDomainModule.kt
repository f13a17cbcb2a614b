/*
 * Registers the properties domain services and use cases with Koin so other layers can inject
 * them. Entries declared with singleOf share one instance per Koin context, while factory and
 * factoryOf entries build a new instance on every lookup. Constructor parameters are filled from
 * definitions that Koin resolves by type, which may live in other modules.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.properties.domain.service.PropertiesDataLayerBuilderService
import com.zalsafen.lantevex.properties.domain.service.PropertyItemCheckFavoriteAndViewedService
import com.zalsafen.lantevex.properties.domain.usecase.ApplySortPropertiesUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetAdjacentZonesUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetLoginModalShownUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetNextPropertyUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPreviousPropertyUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesWithNewConstructionCountUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertyListPositionUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertyUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GuestAlertModalUseCase
import com.zalsafen.lantevex.properties.domain.usecase.PropertiesPaginateService
import com.zalsafen.lantevex.properties.domain.usecase.SaveLastSearchActivityShown
import com.zalsafen.lantevex.properties.domain.usecase.SearchPropertiesByUrlUseCase
import com.zalsafen.lantevex.properties.domain.usecase.SetLoginModalShownUseCase
import com.zalsafen.lantevex.properties.domain.usecase.SetPlaceholderIndexUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val propertiesDomainModule = module {
    // singleOf calls the constructor reference on first request, filling each parameter with
    // get(), and then returns that same instance for every later request.
    singleOf(::PropertiesDataLayerBuilderService)
    singleOf(::SaveLastSearchActivityShown)
    singleOf(::GetPropertiesUseCase)
    singleOf(::GetAdjacentZonesUseCase)
    singleOf(::GuestAlertModalUseCase)
    singleOf(::GetNextPropertyUseCase)
    singleOf(::GetPreviousPropertyUseCase)
    singleOf(::GetPropertyListPositionUseCase)
    singleOf(::SetPlaceholderIndexUseCase)
    singleOf(::GetPropertyUseCase)
    // As a factory, each consumer that injects this gets its own separate instance instead of the
    // shared one the singletons above provide.
    factoryOf(::PropertiesPaginateService)
    // Each get() is resolved by the type of its constructor parameter, so a missing binding fails
    // when this is first requested, not when the module loads.
    factory {
        PropertyItemCheckFavoriteAndViewedService(
            get(),
            get()
        )
    }
    factory { ApplySortPropertiesUseCase(get(), get()) }
    // The factories below give each injection point a fresh instance.
    factoryOf(::SearchPropertiesByUrlUseCase)
    factoryOf(::GetPropertiesWithNewConstructionCountUseCase)
    factoryOf(::GetLoginModalShownUseCase)
    factoryOf(::SetLoginModalShownUseCase)
}
