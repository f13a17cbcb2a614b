/*
 * Registers the Koin bindings for the interest points map. The presenter is a factory, so each
 * injection gets a new instance, while the use cases, repository and cache are singletons sharing
 * one stored map type; each get() resolves its dependency by type.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.interestPoints.data.datasource.cache.MapTypeCache
import com.zalsafen.lantevex.interestPoints.data.repository.MapTypeRepository
import com.zalsafen.lantevex.interestPoints.domain.usecase.GetMapTypeUseCase
import com.zalsafen.lantevex.interestPoints.domain.usecase.SaveMapTypeUseCase
import com.zalsafen.lantevex.interestPoints.view.presenter.InterestPointsPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val poisMapModule = module {

    factory {
        InterestPointsPresenter(
            get(), get()
        )
    }

    single {
        GetMapTypeUseCase(get())
    }

    single {
        SaveMapTypeUseCase(get())
    }

    single {
        MapTypeRepository(
            get()
        )
    }

    single {
        MapTypeCache(
            context = androidContext()
        )
    }

}
