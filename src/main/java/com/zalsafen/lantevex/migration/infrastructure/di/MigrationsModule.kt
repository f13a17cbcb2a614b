/*
 * Builds the Migrations runner from the version-code repository and every definition bound to
 * Migration, then supplies it to the use case.
 */
package com.zalsafen.lantevex.migration.infrastructure.di

import com.zalsafen.lantevex.migration.Migration
import com.zalsafen.lantevex.migration.Migrations
import com.zalsafen.lantevex.migration.usecase.UpdateMigrationsUseCase
import com.zalsafen.lantevex.migration.versioncode.repository.CurrentVersionCodeRepository
import org.koin.dsl.module

val migrationsModule = module {
    single {
        Migrations(
            get<CurrentVersionCodeRepository>(),
            getAll<Migration>()
        )
    }
    // Each request gets a new use case, and all of them share one Migrations singleton.
    factory { UpdateMigrationsUseCase(get()) }
}
