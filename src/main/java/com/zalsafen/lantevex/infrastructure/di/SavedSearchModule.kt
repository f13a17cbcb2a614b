/*
 * Registers with Koin the dependency graph for saved searches: Room databases and their DAOs, the
 * matched-properties and demands repositories, two Retrofit-backed API interfaces and the use
 * cases built on them. Definitions are resolved lazily on first request, so their order inside the
 * block does not matter. Each singleOf or factoryOf fills its constructor parameters by looking up
 * registered types. Most entries are app-wide singletons, while two use cases are factories.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.demands.data.datasource.api.DemandApiClient
import com.zalsafen.lantevex.demands.data.datasource.api.DemandApiInterface
import com.zalsafen.lantevex.demands.data.datasource.api.DemandNoCacheApiInterface
import com.zalsafen.lantevex.demands.data.repository.DemandsRepository
import com.zalsafen.lantevex.demands.detail.domain.usecase.GetDemandDetailUseCase
import com.zalsafen.lantevex.demands.domain.service.SaveDemandService
import com.zalsafen.lantevex.demands.domain.usecase.AddDemandFromLocationsUseCase
import com.zalsafen.lantevex.demands.domain.usecase.CreateAdjacentZoneAlertUseCase
import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertUseCase
import com.zalsafen.lantevex.demands.domain.usecase.DeleteDemandUseCase
import com.zalsafen.lantevex.demands.domain.usecase.DeleteGuestUserDemandUseCase
import com.zalsafen.lantevex.demands.domain.usecase.GetDemandByIdUseCase
import com.zalsafen.lantevex.demands.domain.usecase.GetDemandsUseCase
import com.zalsafen.lantevex.demands.domain.usecase.GetGuestUserDemandUseCase
import com.zalsafen.lantevex.demands.domain.usecase.InitializeFiltersByDemandUseCase
import com.zalsafen.lantevex.demands.domain.usecase.UpdateDemandUseCase
import com.zalsafen.lantevex.matches.data.datasource.MatchedPropertiesLocalDataSource
import com.zalsafen.lantevex.matches.data.datasource.room.dao.MatchedPropertiesDao
import com.zalsafen.lantevex.matches.data.datasource.room.dao.MatchesCounterDao
import com.zalsafen.lantevex.matches.data.datasource.room.database.MatchedPropertiesDatabase
import com.zalsafen.lantevex.matches.data.datasource.room.database.MatchesCounterDatabase
import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.matches.domain.usecase.ClearMatchedPropertiesUseCase
import com.zalsafen.lantevex.matches.domain.usecase.DeleteMatchedPropertiesUseCase
import com.zalsafen.lantevex.matches.domain.usecase.DeleteSingleMatchedPropertyUseCase
import com.zalsafen.lantevex.matches.domain.usecase.GetMatchedPropertiesUseCase
import com.zalsafen.lantevex.matches.domain.usecase.GetMatchesCountersUseCase
import com.zalsafen.lantevex.matches.domain.usecase.GetPropertiesFromPushUseCase
import com.zalsafen.lantevex.matches.domain.usecase.GetPropertyFromPushUseCase
import com.zalsafen.lantevex.matches.domain.usecase.SaveMatchedPropertiesUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val savedSearchModule = module {

    // Both databases are built through their getInstance helpers using the context from
    // androidContext(), so Koin must have been started with an Android context before these are
    // requested.
    single<MatchesCounterDatabase> { MatchesCounterDatabase.getInstance(androidContext()) }
    single<MatchedPropertiesDatabase> { MatchedPropertiesDatabase.getInstance(androidContext()) }
    // Each DAO is a singleton taken from its database singleton, so every consumer shares the DAO
    // of one database instance.
    single<MatchesCounterDao> { get<MatchesCounterDatabase>().matchesCounterDao() }
    single<MatchedPropertiesDao> { get<MatchedPropertiesDatabase>().matchedPropertiesDao() }
    singleOf(::MatchedPropertiesRepository)
    singleOf(::SaveMatchedPropertiesUseCase)
    singleOf(::DeleteMatchedPropertiesUseCase)
    singleOf(::GetPropertiesFromPushUseCase)
    singleOf(::GetPropertyFromPushUseCase)
    singleOf(::DeleteSingleMatchedPropertyUseCase)
    singleOf(::GetMatchedPropertiesUseCase)
    singleOf(::MatchedPropertiesLocalDataSource)
    singleOf(::ClearMatchedPropertiesUseCase)
    singleOf(::GetMatchesCountersUseCase)
    singleOf(::InitializeFiltersByDemandUseCase)

    singleOf(::GetDemandsUseCase)
    singleOf(::GetDemandByIdUseCase)
    singleOf(::UpdateDemandUseCase)

    singleOf(::DemandsRepository)
    // This unqualified get<CommonRetrofit>() never matches the RETROFIT_NO_CACHE definition below,
    // because Koin keeps qualified and unqualified bindings apart. DemandApiInterface and
    // DemandNoCacheApiInterface are therefore created from different Retrofit instances.
    single<DemandApiInterface> { get<CommonRetrofit>().create(DemandApiInterface::class.java) }

    // The qualifier lets a second CommonRetrofit live alongside an unqualified binding of the same
    // type. Its one constructor argument is resolved by type.
    single<CommonRetrofit>(named("RETROFIT_NO_CACHE")) { CommonRetrofit(get()) }

    // The qualifier string must match the one above exactly. A different name would fail to
    // resolve when this interface is first injected.
    single<DemandNoCacheApiInterface> {
        get<CommonRetrofit>(named("RETROFIT_NO_CACHE")).create(DemandNoCacheApiInterface::class.java)
    }
    singleOf(::DemandApiClient)

    singleOf(::DeleteDemandUseCase)
    singleOf(::GetDemandDetailUseCase)
    singleOf(::GetGuestUserDemandUseCase)
    // Unlike the surrounding singletons, factoryOf builds a new instance on every injection.
    factoryOf(::DeleteGuestUserDemandUseCase)
    singleOf(::SaveDemandService)

    // This is also a factory, so each consumer receives its own instance rather than a shared one.
    factoryOf(::AddDemandFromLocationsUseCase)

    singleOf(::CreateAlertUseCase)
    singleOf(::CreateAdjacentZoneAlertUseCase)

}
