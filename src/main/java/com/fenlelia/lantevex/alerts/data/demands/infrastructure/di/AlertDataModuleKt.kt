/*
 * Koin module that wires the demand data layer: three Retrofit service interfaces, their API
 * client, the local preference store and the repository. Each interface is built by a
 * CommonRetrofit. Two named CommonRetrofit instances are declared here, one on the API gateway
 * base URL and one on the alerts base URL, while the unqualified one must come from elsewhere in
 * the graph. DemandsRepositoryImpl is exposed as DemandsRepository.
 */
@file:JvmName("AlertDataModuleKt")

package com.fenlelia.lantevex.alerts.data.demands.infrastructure.di

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.DemandAlertsApiInterface
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.DemandApiClient
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.DemandApiInterface
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.DemandNoCacheApiInterface
import com.fenlelia.lantevex.alerts.data.demands.datasource.local.DemandLocalDataSource
import com.fenlelia.lantevex.alerts.data.demands.repository.DemandsRepositoryImpl
import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.core.module.dsl.bind
import org.koin.dsl.module

/**
 * Qualifiers that keep the two extra CommonRetrofit singletons apart from the default one.
 */
private const val ALERTS_API = "ALERTS_API"

private const val RETROFIT_NO_CACHE = "RETROFIT_NO_CACHE"

@Suppress("ktlint:standard:property-naming")
public val alertDataModule: Module = module {
    // Resolves the unqualified CommonRetrofit, so a default one has to be registered in the Koin
    // graph or resolution fails on first use.
    single<DemandApiInterface> {
        get<CommonRetrofit>().buildCoroutines(DemandApiInterface::class.java)
    }
    single<DemandNoCacheApiInterface> {
        get<CommonRetrofit>(named(RETROFIT_NO_CACHE))
            .buildCoroutines(DemandNoCacheApiInterface::class.java)
    }
    // A default OkHttpClient.Builder sets no cache. getAll() injects every registered definition
    // of the matching type, and getOrNull() passes null when none exists.
    single(named(RETROFIT_NO_CACHE)) {
        CommonRetrofit(
            get<BaseUrl.ApiGateway>(),
            OkHttpClient.Builder().build(),
            get(),
            get(),
            get(),
            getAll(),
            getOrNull(),
        )
    }

    single<DemandAlertsApiInterface> {
        get<CommonRetrofit>(named(ALERTS_API))
            .buildCoroutines(DemandAlertsApiInterface::class.java)
    }
    // Same shape as the no-cache instance, but it targets the alerts base URL and takes the
    // definition registered under the lantevexAuthenticatedInterceptors qualifier instead of
    // getAll().
    single(named(ALERTS_API)) {
        CommonRetrofit(
            get<BaseUrl.Alerts>(),
            OkHttpClient.Builder().build(),
            get(),
            get(),
            get(),
            get(named("lantevexAuthenticatedInterceptors")),
            getOrNull(),
        )
    }

    // singleOf resolves each constructor parameter from the graph and creates one instance per
    // Koin container.
    singleOf(::DemandApiClient)
    singleOf(::DemandLocalDataSource)
    singleOf(::DemandsRepositoryImpl) { bind<DemandsRepository>() }
}
