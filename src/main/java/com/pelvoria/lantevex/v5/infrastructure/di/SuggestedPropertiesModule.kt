/*
 * Registers the suggested-properties API client, repository, use case, presenter and tracker with
 * Koin, which supplies each constructor argument by its type.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.SuggestedPropertiesApiClient
import com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.SuggestedPropertiesInterface
import com.pelvoria.lantevex.v5.properties.suggested.data.repository.SuggestedPropertyRepository
import com.pelvoria.lantevex.v5.properties.suggested.domain.usecase.GetSuggestedPropertiesUseCase
import com.pelvoria.lantevex.v5.properties.suggested.presenter.SuggestedPropertyPresenter
import com.pelvoria.lantevex.v5.properties.suggested.tracker.SuggestedPropertyTracker
import com.zalsafen.lantevex.base.data.datasource.api.Retrofit2Base
import org.koin.dsl.module

val suggestedPropertiesModule = module {
    // single keeps one API client for the container's life, wrapping the service built from the
    // interface class.
    single {
        SuggestedPropertiesApiClient(
            get<Retrofit2Base>()
                .build(SuggestedPropertiesInterface::class.java)
        )
    }
    // Each get() is resolved from the matching parameter type, so a type no loaded module provides
    // fails when resolved.
    single { SuggestedPropertyRepository(get(), get(), get()) }
    single { GetSuggestedPropertiesUseCase(get()) }
    // factory builds a new presenter on every request instead of sharing one.
    factory {
        SuggestedPropertyPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Koin resolves definitions lazily when they are requested, so order inside the module is
    // irrelevant.
    single { SuggestedPropertyTracker(get(), get()) }
}
