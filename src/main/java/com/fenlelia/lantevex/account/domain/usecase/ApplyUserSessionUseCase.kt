/*
 * Applies a newly logged-in user to the app inside the base class's execute block. It stores the
 * user, loads their favorites, clears matched properties and sets the matches counter to zero. It
 * then registers push notifications by user id, logs in to messaging, posts the user on the event
 * bus and tracks user attributes.
 */
package com.fenlelia.lantevex.account.domain.usecase

import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.lantevex.messaging.bridge.InitializeAppMessaging
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.user.data.repository.UserRepository
import kotlinx.coroutines.withContext

class ApplyUserSessionUseCase(
    private val userRepository: UserRepository,
    private val favoritesRepository: FavoritesRepository,
    private val pushNotificationSubscriptionHandler: PushNotificationSubscriptionHandler,
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val notificationCountersRepository: NotificationCountersRepository,
    private val userCustomAttributesTracker: UserCustomAttributesTracker,
    private val initializeMessaging: InitializeAppMessaging,
    private val broadcastEventBus: BroadcastEventBus
) : UseCase() {

    /**
     * Each step is a suspend call run in order, so each one starts only after the previous one
     * returns. A step that throws skips every step after it in the block.
     */
    suspend fun applyUserSession(userLogged: UserLogged) {
        execute {
            userRepository.saveUser(userLogged)
            favoritesRepository.getFavorites(userLogged)
            // Stored matches are cleared and their counter is set to 0 together, so both start
            // empty for this user.
            matchedPropertiesRepository.clearMatchedProperties()
            notificationCountersRepository.saveMatchesNotificationCounter(0)
            // Registration takes only the user id, not the whole UserLogged.
            pushNotificationSubscriptionHandler.registerNotifications(userLogged.userId)
            initializeMessaging.login(userLogged)

            // The login event is posted on the main dispatcher
            withContext(DispatchersProvider.main) {
                // The event is posted after saving and the messaging login, so listeners see it
                // only once those steps have returned.
                broadcastEventBus.postEvent(userLogged)
            }
            // This runs back on the caller's context after withContext returns, as the final step.
            userCustomAttributesTracker.trackUserAssets()
        }
    }
}
