/*
 * Wires the filters form data layer: a local and a remote data source, both singles built with the
 * same API version constant, plus two repositories bound to their domain interfaces. The remote
 * source goes through the form-builder Retrofit and consults the version data source, which is a
 * factory.
 */
package com.fenlelia.lantevex.filters.data.infrastructure.di

import com.fenlelia.lantevex.filters.data.datasource.FiltersFormLocalDataSource
import com.fenlelia.lantevex.filters.data.datasource.FiltersFormRemoteDataSource
import com.fenlelia.lantevex.filters.data.datasource.FiltersFormVersionDataSource
import com.fenlelia.lantevex.filters.data.datasource.api.FiltersFormApiClient
import com.fenlelia.lantevex.filters.data.mapper.InitialFormFiltersMapper
import com.fenlelia.lantevex.filters.data.repository.FiltersFormRepositoryImpl
import com.fenlelia.lantevex.filters.data.repository.InitialFiltersRepositoryImpl
import com.fenlelia.lantevex.filters.domain.repository.FiltersFormRepository
import com.fenlelia.lantevex.filters.domain.repository.InitialFiltersRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

// The version of the filters form the app reads.
private const val FILTERS_FORM_API_VERSION = "3"

val filtersDataModule = module {
    factoryOf(::FiltersFormVersionDataSource)
    // androidContext() needs Koin to have been started with an Android context, or it throws. The
    // third argument is resolved by its type.
    single { FiltersFormLocalDataSource(androidContext(), FILTERS_FORM_API_VERSION, get()) }
    // This single shares FILTERS_FORM_API_VERSION with the local source, so changing the constant
    // moves both together.
    single {
        FiltersFormRemoteDataSource(
            apiVersion = FILTERS_FORM_API_VERSION,
            formVersionDataSource = get(),
            apiClient = get<CommonRetrofit>(named("lantevexFormBuilderRetrofit"))
                .buildCoroutines(FiltersFormApiClient::class.java),
        )
    }
    factoryOf(::InitialFormFiltersMapper)
    // Repositories are factories and are rebuilt on each resolution, while the data sources above
    // stay single instances.
    factoryOf(::FiltersFormRepositoryImpl) { bind<FiltersFormRepository>() }
    factoryOf(::InitialFiltersRepositoryImpl) { bind<InitialFiltersRepository>() }
}
