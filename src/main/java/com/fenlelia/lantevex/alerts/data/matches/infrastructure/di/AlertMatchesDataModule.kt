/*
 * Registers the alert-matches data layer in a Koin module as singletons. Two Room databases are
 * built on the application context, and each supplies its DAO. Both DAOs, plus three mappers
 * resolved from other modules, go into the local data source. The repository implementation is
 * exposed under its domain interface.
 */
package com.fenlelia.lantevex.alerts.data.matches.infrastructure.di

import androidx.room.Room
import com.fenlelia.lantevex.alerts.data.matches.datasource.MatchedPropertiesLocalDataSource
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchedPropertiesDao
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchesCounterDao
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.database.MatchedPropertiesDatabase
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.database.MatchesCounterDatabase
import com.fenlelia.lantevex.alerts.data.matches.repository.MatchedPropertiesRepositoryImpl
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module

@Suppress("RemoveExplicitTypeArguments")
val alertMatchesDataModule = module {
    // Separate database files; each single is built once, on first request.
    single {
        Room.databaseBuilder(
            androidApplication(),
            MatchesCounterDatabase::class.java,
            "savedSearchCounters-db"
        ).build()
    }
    single {
        Room.databaseBuilder(
            androidApplication(),
            MatchedPropertiesDatabase::class.java,
            "matchedProperties-db"
        ).build()
    }
    // The database single is registered under the class passed to the builder, which this get()
    // looks up.
    single<MatchesCounterDao> { get<MatchesCounterDatabase>().matchesCounterDao() }
    single<MatchedPropertiesDao> { get<MatchedPropertiesDatabase>().matchedPropertiesDao() }

    // bind also registers this same instance under the repository interface.
    single { MatchedPropertiesRepositoryImpl(get(), get(), get(), get()) } bind MatchedPropertiesRepository::class
    single {
        MatchedPropertiesLocalDataSource(
            matchesCounterDao = get(),
            matchedPropertiesDao = get(),
            matchedPropertiesDataEntityMapper = get(),
            matchedPropertiesEntityDomainMapper = get(),
            matchedPropertiesDomainDataMapper = get()
        )
    }
}
