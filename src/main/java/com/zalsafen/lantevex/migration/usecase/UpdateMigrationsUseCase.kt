/*
 * Exposes migration running as a suspending use case, passing Migrations.executeMigrations through
 * the UseCase base's execute block.
 */
package com.zalsafen.lantevex.migration.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.migration.Migrations

class UpdateMigrationsUseCase(
    private val migrations: Migrations
) : UseCase() {

    suspend fun execute(actualVersionCode: Long) {
        execute {
            migrations.executeMigrations(actualVersionCode)
        }
    }

}
