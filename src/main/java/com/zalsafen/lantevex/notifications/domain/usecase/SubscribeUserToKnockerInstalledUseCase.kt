/*
 * Subscribes a user by delegating to the push subscription handler. The call runs inside
 * UseCase.execute, so whatever handling that base class applies covers it.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler

class SubscribeUserToKnockerInstalledUseCase(private val pushNotificationSubscriptionHandler: PushNotificationSubscriptionHandler) :
    SubscribeUserToKnockerUseCase, UseCase() {

    override suspend fun subscribe(userId: String) {
        execute { pushNotificationSubscriptionHandler.registerNotifications(userId) }
    }

}
