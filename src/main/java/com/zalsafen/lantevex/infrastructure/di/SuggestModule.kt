/*
 * Koin module that wires the suggest feature: an API client built from the shared CommonRetrofit,
 * a latest-searches cache, trackers, repositories, use cases and SuggestViewModel. Each get()
 * resolves by the type the constructor parameter expects, so a missing definition only fails when
 * that object is first resolved. single definitions share one instance per Koin container, factory
 * ones build a new instance on every resolution, and the view model takes an Activity from its
 * caller.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.suggest.data.datasource.api.SuggestionsApiClient
import com.zalsafen.lantevex.suggest.data.datasource.api.SuggestionsApiInterface
import com.zalsafen.lantevex.suggest.data.datasource.cache.SuggestLatestSearchesCache
import com.zalsafen.lantevex.suggest.data.repository.SuggestLatestSearchesRepository
import com.zalsafen.lantevex.suggest.data.repository.SuggestRepository
import com.zalsafen.lantevex.suggest.domain.usecase.ApplySpainLocationSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.DoSuggestSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetLatestSuggestionsUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetSuggestLocationsByLevelUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.SaveLatestSearchUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.SaveSuggestItemSelectedUseCase
import com.zalsafen.lantevex.suggest.view.adapter.SuggestPoiResource
import com.zalsafen.lantevex.suggest.view.tracker.LatestSearchesTracker
import com.zalsafen.lantevex.suggest.view.tracker.SuggestTracker
import com.zalsafen.lantevex.suggest.view.viewmodel.SuggestViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

val suggestModule = module {

    single {
        // Built once, so every consumer of SuggestionsApiClient shares this one coroutine-based
        // Retrofit service.
        SuggestionsApiClient(get<CommonRetrofit>().buildCoroutines(SuggestionsApiInterface::class.java))
    }

    single {
        // androidContext() needs the Android context to be registered when Koin starts, or
        // resolving this cache throws.
        SuggestLatestSearchesCache(
            androidContext(),
            get(),
            get()
        )
    }

    single {
        SuggestTracker(get())
    }

    single {
        SuggestRepository(
            get(),
            // the new endpoint's client, on the search gateway (suggestDataModule names both)
            get(named("searchRetrofitClient")),
            get(),
            get()
        )
    }

    single {
        SuggestLatestSearchesRepository(
            get(),
            get(),
            get()
        )
    }

    single {
        SaveLatestSearchUseCase(
            get()
        )
    }

    single {
        GetLatestSuggestionsUseCase(
            get()
        )
    }

    single {
        DoSuggestSearchUseCase(get())
    }

    // factory, not single, so each injection gets a fresh use case.
    factory {
        GetSuggestLocationsByLevelUseCase(
            get()
        )
    }

    // The caller must pass the Activity through parametersOf when it requests this view model.
    // Only the thirteenth dependency receives it, and that dependency's definition gets it as its
    // own parameter.
    viewModel { (activity: Activity) ->
        SuggestViewModel(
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
            get(),
            get(),
            get { parametersOf(activity) },
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        GetMyPositionUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        SaveSuggestItemSelectedUseCase(
            get(),
            get(),
            get()
        )
    }

    factory {
        ApplySpainLocationSearchUseCase(
            get(),
            get()
        )
    }

    single {
        LatestSearchesTracker(get())
    }

    // singleOf resolves every constructor parameter of SuggestPoiResource from the container, just
    // as the explicit get() calls above do.
    singleOf(::SuggestPoiResource)
}
