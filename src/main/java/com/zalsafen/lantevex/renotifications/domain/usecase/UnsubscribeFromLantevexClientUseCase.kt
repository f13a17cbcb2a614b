/*
 * Unsubscribes a user by reading the stored device token and passing it to the subscriber
 * repository, run inside the base class's execute block.
 */
package com.zalsafen.lantevex.renotifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.renotifications.domain.repository.LantevexClientSubscriberRepository
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository

class UnsubscribeFromLantevexClientUseCase(
    private val lantevexClientSubscriberRepository: LantevexClientSubscriberRepository,
    private val systemRepository: SystemRepository
) : UseCase() {

    suspend fun unsubscribeToLantevexClientFromLantevexClient(userId: String) {
        execute {
            val deviceToken = systemRepository.getDeviceToken()
            // An empty stored token is passed on unchanged, because the repository's unsubscribe
            // does no fallback lookup.
            lantevexClientSubscriberRepository.unsubscribe(userId, deviceToken)
        }
    }
}
