/*
 * Registers a user for push notifications by passing the user id to
 * PushNotificationSubscriptionHandler inside the base UseCase's execute block.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler

internal class SubscribeUserToLantevexUseCase(
    private val pushNotificationSubscriptionHandler: PushNotificationSubscriptionHandler
) : UseCase() {

    suspend fun subscribe(userId: String) {
        execute {
            pushNotificationSubscriptionHandler.registerNotifications(userId)
        }
    }
}
