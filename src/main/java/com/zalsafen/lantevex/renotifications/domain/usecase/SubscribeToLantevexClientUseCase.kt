/*
 * Subscribes a user by reading the stored device token and passing it to the subscriber
 * repository, all inside the base class's execute block.
 */
package com.zalsafen.lantevex.renotifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.renotifications.domain.repository.LantevexClientSubscriberRepository
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository

class SubscribeToLantevexClientUseCase(
    private val lantevexClientSubscriberRepository: LantevexClientSubscriberRepository,
    private val systemRepository: SystemRepository
): UseCase() {

    suspend fun subscribeToLantevexClient(userId: String) {
        execute {
            // This may be empty; the repository then fetches and stores a new token.
            val deviceToken = systemRepository.getDeviceToken()
            lantevexClientSubscriberRepository.subscribe(userId, deviceToken)
        }
    }
}
