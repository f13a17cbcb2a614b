package com.zalsafen.lantevex.notifications.domain.usecase

/**
 * The number shown on the app icon's badge.
 */
interface GetCountersUseCase {
    suspend fun getCounters(): Int
}
