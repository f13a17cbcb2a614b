/*
 * Declares savedSearchModule, the Koin module that registers each factory object in this package
 * as a single, so each type is built once per Koin container on first request. JvmName fixes the
 * Java facade class name.
 */
@file:JvmName("SavedSearchModuleKt")

package com.zalsafen.lantevex.infrastructure.di

import org.koin.core.module.Module
import org.koin.dsl.module

val savedSearchModule: Module = module {
    // Listing order does not control construction, because Koin resolves each single by type only
    // when it is first requested. This is why DemandsRepository can appear after the use cases
    // that depend on it.
    single(definition = MatchesCounterDatabaseFactory)
    single(definition = MatchedPropertiesDatabaseFactory)
    single(definition = DeleteSingleMatchedPropertyUseCaseFactory)
    single(definition = GetMatchedPropertiesUseCaseFactory)
    single(definition = MatchedPropertiesLocalDataSourceFactory)
    single(definition = ClearMatchedPropertiesUseCaseFactory)
    single(definition = GetMatchesCountersUseCaseFactory)
    single(definition = InitializeFiltersByDemandUseCaseFactory)
    single(definition = GetDemandsUseCaseFactory)
    single(definition = GetDemandByIdUseCaseFactory)
    single(definition = UpdateDemandUseCaseFactory)
    single(definition = DemandsRepositoryFactory)
}
