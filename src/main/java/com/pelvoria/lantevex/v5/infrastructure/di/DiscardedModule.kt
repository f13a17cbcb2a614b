/*
 * Registers the discarded-properties feature with Koin, from the HTTP client up to the presenters.
 * A call travels from a presenter through a use case or service to the repository, which talks to
 * the API client and the caches. Definitions marked single share one instance for the life of the
 * Koin context, while factory definitions build a new object on every request. Koin resolves each
 * get() by type when the object is first needed, so the order of definitions here does not matter;
 * the cache can be declared after the repository that uses it.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import com.pelvoria.lantevex.v5.discard.get.presenter.GetDiscardedPropertiesPresenter
import com.pelvoria.lantevex.v5.discard.get.view.model.mapper.DiscardedPropertyDomainViewMapper
import com.pelvoria.lantevex.v5.discard.get.view.navigator.DiscardedPropertiesNavigator
import com.pelvoria.lantevex.v5.discard.recover.presenter.RecoverDiscardedPropertyInstalledPresenter
import com.pelvoria.lantevex.v5.discard.add.presenter.DiscardPropertyInstalledPresenter
import com.pelvoria.lantevex.v5.discard.tracker.DiscardPropertyTracker
import com.zalsafen.lantevex.base.data.datasource.api.Retrofit2Base
import com.zalsafen.lantevex.discard.add.presenter.DiscardPropertyPresenter
import com.zalsafen.lantevex.discard.data.datasource.api.DiscardedPropertiesApiClient
import com.zalsafen.lantevex.discard.data.datasource.api.DiscardedPropertiesApiInterface
import com.zalsafen.lantevex.discard.data.datasource.cache.DiscardedPropertiesCache
import com.zalsafen.lantevex.discard.data.repository.DiscardedPropertiesRepository
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyPresenter
import com.zalsafen.lantevex.discard.domain.service.DiscardedPropertiesService
import com.zalsafen.lantevex.discard.domain.service.OnDiscardedPropertiesService
import com.zalsafen.lantevex.discard.domain.usecase.DiscardPropertyUseCase
import com.zalsafen.lantevex.discard.domain.usecase.GetMyDiscardedPropertiesUseCase
import com.zalsafen.lantevex.discard.domain.usecase.RecoverDiscardedPropertyUseCase
import com.zalsafen.lantevex.infrastructure.feature.ApiGatewayFeature
import org.koin.dsl.module

val discardedModule = module {

    single {
        // Asks the shared Retrofit2Base for an implementation of DiscardedPropertiesApiInterface,
        // which the client below wraps together with the gateway feature.
        val retrofitBuilder = get<Retrofit2Base>().build(DiscardedPropertiesApiInterface::class.java)
        val apiGatewayFeature: ApiGatewayFeature = get()
        DiscardedPropertiesApiClient(retrofitBuilder, apiGatewayFeature)
    }
    single {
        // Each argument is matched by its type. discardedPropertiesCache gets the single
        // DiscardedPropertiesCache declared near the end, so the repository shares that cache
        // instance with anything else that injects it.
        DiscardedPropertiesRepository(
            apiClient = get(),
            discardedPropertiesCache = get(),
            discardedPropertiesDtoDomainMapper = get(),
            propertyKeyDomainDtoMapper = get(),
            cache = get()
        )
    }
    single {
        GetMyDiscardedPropertiesUseCase(discardedPropertiesRepository = get())
    }
    // A single instance, so DiscardPropertyUseCase and RecoverDiscardedPropertyUseCase both
    // receive this same service object.
    single {
        OnDiscardedPropertiesService(
            repository = get(),
            propertiesService = get()
        )
    }
    single {
        DiscardPropertyUseCase(
            discardedPropertiesRepository = get(),
            onDiscardedPropertiesService = get(),
            removeFavoriteService = get()
        )
    }
    single {
        RecoverDiscardedPropertyUseCase(
            discardedPropertiesRepository = get(),
            onDiscardedPropertiesService = get(),
            getUserLoggedService = get()
        )
    }

    // A factory, so each presenter that needs this mapper gets its own new instance.
    factory {
        DiscardedPropertyDomainViewMapper(
            propertyKeyDomainViewMapper = get(),
            stringProvider = get()
        )
    }
    factory {
        DiscardedPropertiesNavigator()
    }
    factory {
        GetDiscardedPropertiesPresenter(
            getMyDiscardedPropertiesUseCase = get(),
            isUserLoggedUseCase = get(),
            getUserLoggedUseCase = get(),
            discardedPropertyDomainViewMapper = get(),
            discardedPropertiesNavigator = get()
        )
    }

    // A single, so both presenters below report events through one shared tracker.
    single {
        DiscardPropertyTracker(
            taggingPlanTracker = get(),
            discardEventTrackingMapper = get()
        )
    }
    // Registered under the RecoverDiscardedPropertyPresenter type only. Callers must ask for that
    // type; a request for the installed class itself would not match this definition.
    factory<RecoverDiscardedPropertyPresenter> {
        RecoverDiscardedPropertyInstalledPresenter(
            recoverDiscardedPropertyUseCase = get(),
            discardPropertyTracker = get(),
            propertyKeyViewDomainMapper = get()
        )
    }
    // The same binding rule applies here: requests for DiscardPropertyPresenter receive
    // DiscardPropertyInstalledPresenter.
    factory<DiscardPropertyPresenter> {
        DiscardPropertyInstalledPresenter(
            discardPropertyUseCase = get(),
            tutorialSharedPreferences = get(),
            isUserLoggedUseCase = get(),
            getUserLoggedUseCase = get(),
            discardPropertyTracker = get(),
            authNavigator = get()
        )
    }

    single {
        DiscardedPropertiesCache()
    }
    // Wraps the same single repository that the use cases above depend on.
    single {
        DiscardedPropertiesService(
            discardedPropertiesRepository = get()
        )
    }
}
