/*
 * Fulfils the migration contract as a no-op: each call returns immediately and changes nothing.
 */
package com.zalsafen.lantevex.user.domain.usecase

class MigrateUserIdIfNeededInstantUseCase : MigrateUserIdIfNeededUseCase {

    override suspend fun migrateUserIfNeeded() {
    }
}
