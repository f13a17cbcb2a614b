package com.zalsafen.lantevex.user.domain.usecase

interface MigrateUserIdIfNeededUseCase {
    /**
     * The installed implementation logs API failures and returns instead of throwing them.
     */
    suspend fun migrateUserIfNeeded()
}
