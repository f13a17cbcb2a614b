/*
 * Wires the filter and search-history features into one Koin module, and every entry is a
 * singleton. Koin builds each entry lazily on first request and fills its constructor parameters
 * from the same graph, so the order of declarations does not matter. Use cases sit on
 * repositories, which sit on memory, file and Room data sources, and the Room database feeds the
 * DAO that the search-history layer can inject.
 */
package com.zalsafen.lantevex.filter.infrastructure.di

import androidx.room.Room
import com.fenlelia.realestate.core.utils.crypt.Encryption
import com.zalsafen.lantevex.cache.data.CacheHandler
import com.zalsafen.lantevex.filter.data.datasource.cache.FilterFileLocalDataSource
import com.zalsafen.lantevex.filter.data.datasource.memory.FilterMemoryLocalDataSource
import com.zalsafen.lantevex.filter.data.repository.FilterRepository
import com.zalsafen.lantevex.filter.domain.model.mapper.MapBoundingBoxHandler
import com.zalsafen.lantevex.filter.domain.service.SaveSearchService
import com.zalsafen.lantevex.filter.domain.usecase.ApplySearchUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetFiltersFromAIUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetLatestSearchesUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetLatestSearchesUseCaseImpl
import com.zalsafen.lantevex.filter.domain.usecase.ResetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFiltersFromAIUseCase
import com.zalsafen.lantevex.filter.domain.usecase.UpdatedSearchHistoryPurposesUseCase
import com.zalsafen.lantevex.searchhistory.data.datasource.memory.SearchHistoryMemoryDataSource
import com.zalsafen.lantevex.searchhistory.data.datasource.room.SearchHistoryDBDataSource
import com.zalsafen.lantevex.searchhistory.data.datasource.room.database.SEARCH_HISTORY_DB_MIGRATION_1_2
import com.zalsafen.lantevex.searchhistory.data.datasource.room.database.SEARCH_HISTORY_DB_MIGRATION_2_3
import com.zalsafen.lantevex.searchhistory.data.datasource.room.database.SEARCH_HISTORY_DB_MIGRATION_5_6
import com.zalsafen.lantevex.searchhistory.data.datasource.room.database.SEARCH_HISTORY_DB_MIGRATION_6_7
import com.zalsafen.lantevex.searchhistory.data.datasource.room.database.SEARCH_HISTORY_DB_MIGRATION_8_9
import com.zalsafen.lantevex.searchhistory.data.datasource.room.database.SEARCH_HISTORY_DB_MIGRATION_9_10
import com.zalsafen.lantevex.searchhistory.data.datasource.room.database.SEARCH_HISTORY_DB_MIGRATION_10_11
import com.zalsafen.lantevex.searchhistory.data.datasource.room.database.SearchHistoryDataBase
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntityConverter
import com.zalsafen.lantevex.searchhistory.data.repository.SearchHistoryRepository
import com.zalsafen.lantevex.searchhistory.data.repository.analytics.SearchHistoryVendor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Each consumer shares one instance of every entry for the life of the Koin context.
 */
val filterBaseModule = module {
    singleOf(::SaveFilterUseCase)
    singleOf(::SaveFiltersFromAIUseCase)
    singleOf(::GetFilterUseCase)
    singleOf(::GetFiltersFromAIUseCase)
    singleOf(::ResetFilterUseCase)
    // This uses a lambda instead of singleOf because some constructor arguments are fixed strings
    // and a new Encryption object, not graph lookups. Only the context and the CacheHandler come
    // from Koin.
    single {
        FilterFileLocalDataSource(
            androidContext(),
            get<CacheHandler>(),
            "109",
            "4",
            Encryption("ENCRYPTIONKEYPLACEHOLDER")
        )
    }
    singleOf(::FilterMemoryLocalDataSource)
    // The explicit type binds the interface to this implementation, so callers asking for
    // GetLatestSearchesUseCase receive it. singleOf alone would register only the concrete class.
    single<GetLatestSearchesUseCase> {
        GetLatestSearchesUseCaseImpl(get<SearchHistoryRepository>())
    }
    singleOf(::SearchHistoryVendor)
    singleOf(::SearchHistoryDBDataSource)
    singleOf(::SearchHistoryMemoryDataSource)
    singleOf(::SearchHistoryRepository)
    singleOf(::FilterRepository)
    singleOf(::UpdatedSearchHistoryPurposesUseCase)
    // Room opens the file named searchHistory-db under the application context and applies the
    // listed migrations one version at a time to move an older on-disk schema forward.
    // addTypeConverter hands Room the converter instance resolved from Koin instead of letting
    // Room construct it.
    single {
        Room.databaseBuilder(
            androidApplication(),
            SearchHistoryDataBase::class.java,
            "searchHistory-db"
        )
            .addMigrations(
                SEARCH_HISTORY_DB_MIGRATION_1_2,
                SEARCH_HISTORY_DB_MIGRATION_2_3,
                SEARCH_HISTORY_DB_MIGRATION_5_6,
                SEARCH_HISTORY_DB_MIGRATION_6_7,
                SEARCH_HISTORY_DB_MIGRATION_8_9,
                SEARCH_HISTORY_DB_MIGRATION_9_10,
                SEARCH_HISTORY_DB_MIGRATION_10_11
            )
            .addTypeConverter(get<SearchEntityConverter>())
            .build()
    }
    // The DAO is exposed as its own singleton taken from the shared database, so data sources can
    // inject it without reaching for the database object.
    single {
        get<SearchHistoryDataBase>().searchDao
    }
    singleOf(::SaveSearchService)
    singleOf(::ApplySearchUseCase)
    singleOf(::MapBoundingBoxHandler)
}
