/*
 * Registers the singletons behind app migrations: one private preferences file, two repositories
 * reading it, and two migrations.
 */
package com.zalsafen.lantevex.migration.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.migration.Migration
import com.zalsafen.lantevex.migration.firsttime.FirstTimeLaunchMigration
import com.zalsafen.lantevex.migration.firsttime.repository.FirstTimeAppLaunchRepository
import com.zalsafen.lantevex.migration.versioncode.SaveCurrentVersionCodeMigration
import com.zalsafen.lantevex.migration.versioncode.repository.CurrentVersionCodeRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val baseMigrationsModule = module {
    // Both repositories get this same instance through the qualifier, so their stored values share
    // one preferences file.
    single(named("migrations")) {
        androidContext().getSharedPreferences(
            "Migrations",
            Context.MODE_PRIVATE
        )
    }

    single {
        FirstTimeAppLaunchRepository(
            get(named("migrations"))
        )
    }

    // Binding to Migration lets getAll collect it. The repository defined below still resolves,
    // because Koin builds singletons lazily on first request.
    single { SaveCurrentVersionCodeMigration(get<CurrentVersionCodeRepository>()) } bind Migration::class

    single {
        CurrentVersionCodeRepository(
            get(named("migrations"))
        )
    }

    single { FirstTimeLaunchMigration(get()) } bind Migration::class
}
