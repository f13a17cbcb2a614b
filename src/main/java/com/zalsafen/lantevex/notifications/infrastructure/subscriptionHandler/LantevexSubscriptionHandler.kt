/*
 * Bridges the generic push subscription contract to the Lantevex client use cases; each override
 * is a single suspending call, so failures and cancellation reach the caller unchanged.
 */
package com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.renotifications.domain.usecase.SubscribeToLantevexClientUseCase
import com.zalsafen.lantevex.renotifications.domain.usecase.UnsubscribeFromLantevexClientUseCase

/**
 * Adapts the Lantevex client use cases to PushNotificationSubscriptionHandler, passing the logged
 * user's id through unchanged for both subscribe and unsubscribe.
 */
@OpenClassOnDebug
class LantevexSubscriptionHandler(
    private val subscribeToLantevexClientUseCase: SubscribeToLantevexClientUseCase,
    private val unsubscribeFromLantevexClientUseCase: UnsubscribeFromLantevexClientUseCase
) : PushNotificationSubscriptionHandler {

    /**
     * Removal goes to the unsubscribe use case only, with no local state kept here.
     */
    override suspend fun unregisterNotifications(userLoggedId: String) {
        unsubscribeFromLantevexClientUseCase.unsubscribeToLantevexClientFromLantevexClient(userLoggedId)
    }

    /**
     * TokenManagerCallback calls this through the interface once a logged user is found, before
     * sending the token to the server.
     */
    override suspend fun registerNotifications(userLoggedId: String) {
        subscribeToLantevexClientUseCase.subscribeToLantevexClient(userLoggedId)
    }
}
