/*
 * Registers the Koin singletons for the filtered-list detail data layer: an API client built
 * through the shared CommonRetrofit, a DTO-to-domain mapper, and a repository that receives both.
 * Each single is created on first request and then shared.
 */
package com.fenlelia.lantevex.lists.filtered.data.infrastructure.di

import com.fenlelia.lantevex.lists.filtered.data.datasource.api.FilteredListDetailApiClient
import com.fenlelia.lantevex.lists.filtered.data.datasource.api.FilteredListDetailApiInterface
import com.fenlelia.lantevex.lists.filtered.data.datasource.api.model.mapper.FilteredListDetailDtoDomainMapper
import com.fenlelia.lantevex.lists.filtered.data.repository.FilteredListDetailRepositoryImpl
import com.fenlelia.lantevex.lists.filtered.domain.repository.FilteredListDetailRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.dsl.bind
import org.koin.dsl.module

val listFilteredDataModule = module {
    single {
        get<CommonRetrofit>().run {
            // The run block calls buildCoroutines on the CommonRetrofit instance resolved from the
            // container.
            FilteredListDetailApiClient(buildCoroutines(FilteredListDetailApiInterface::class.java))
        }
    }
    // The bind lets callers that ask for the FilteredListDetailRepository interface receive this
    // same instance; each get() inside is resolved by type.
    single {
        FilteredListDetailRepositoryImpl(
            apiClient = get(),
            filteredListDetailDtoDomainMapper = get(),
            dataSource = get(),
            favoritesDtoLocalMemoryMapper = get()
        )
    } bind FilteredListDetailRepository::class

    single {
        FilteredListDetailDtoDomainMapper(
            searcherPropertyDtoDomainMapper = get()
        )
    }
}
