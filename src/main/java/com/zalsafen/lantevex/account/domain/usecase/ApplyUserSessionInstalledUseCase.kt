/*
 * Applies a newly logged-in user's session. It saves the user, fetches that user's favorites,
 * empties the stored alert matches and their counter, and registers push notifications and in-app
 * messaging for the user. Then it broadcasts the user and tracks user attributes. All steps run
 * one after another inside a single execute block from UseCase, so each step starts only after the
 * previous suspending call returns.
 */
package com.zalsafen.lantevex.account.domain.usecase

import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.init.InitializeAppMessaging
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.user.data.repository.UserRepository
import com.zalsafen.lantevex.user.domain.model.UserLogged
import kotlinx.coroutines.withContext

class ApplyUserSessionInstalledUseCase(
    private val userRepository: UserRepository,
    private val favoritesRepository: FavoritesRepository,
    private val pushNotificationSubscriptionHandler: PushNotificationSubscriptionHandler,
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val notificationCountersRepository: NotificationCountersRepository,
    private val userCustomAttributesTracker: UserCustomAttributesTracker,
    private val initializeMessaging: InitializeAppMessaging,
    private val broadcastEventBus: BroadcastEventBus
) : UseCase(), ApplyUserSessionUseCase {
    override suspend fun applyUserSession(userLogged: UserLogged) {
        execute {
            userRepository.saveUser(userLogged)
            favoritesRepository.getFavorites(userLogged)
            matchedPropertiesRepository.clearMatchedProperties()
            // Zero agrees with the matches store emptied just above, so the counter does not carry
            // over a count from a previous session.
            notificationCountersRepository.saveMatchesNotificationCounter(0)
            // Only the user id is passed here, not the whole session object.
            pushNotificationSubscriptionHandler.registerNotifications(
                userId = userLogged.userId
            )
            initializeMessaging.login(userLogged)
            // Only the event post runs on the main dispatcher. Afterwards the block resumes on the
            // caller's context for the tracking step.
            withContext(DispatchersProvider.main) {
                broadcastEventBus.postEvent(userLogged)
            }
            userCustomAttributesTracker.trackUserAssets()
        }
    }
}
