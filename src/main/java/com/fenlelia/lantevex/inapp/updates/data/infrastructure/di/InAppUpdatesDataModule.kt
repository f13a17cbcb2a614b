/*
 * Registers the in-app updates data layer in Koin: one shared local data source over a private
 * preferences file, and a new mapper and repository on each injection.
 */
package com.fenlelia.lantevex.inapp.updates.data.infrastructure.di

import android.content.Context
import com.fenlelia.lantevex.inapp.updates.data.datasource.InAppUpdatesLocalDataSource
import com.fenlelia.lantevex.inapp.updates.data.mapper.VersionUpdateDiscardMapper
import com.fenlelia.lantevex.inapp.updates.data.repository.InAppUpdatesRepositoryImpl
import com.fenlelia.lantevex.inapp.updates.domain.repository.InAppUpdatesRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val inAppUpdatesDataModule = module {
    // Declared as single, so every repository instance shares one data source and one preferences
    // handle.
    single {
        InAppUpdatesLocalDataSource(
            preferences = androidContext().getSharedPreferences("in_app_updates", Context.MODE_PRIVATE),
            gsonWrapper = get(),
        )
    }
    factoryOf(::VersionUpdateDiscardMapper)
    // The repository is exposed only through its domain interface, so callers must inject
    // InAppUpdatesRepository.
    factoryOf(::InAppUpdatesRepositoryImpl) { bind<InAppUpdatesRepository>() }
}
