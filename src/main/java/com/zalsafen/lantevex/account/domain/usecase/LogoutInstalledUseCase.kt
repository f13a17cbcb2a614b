/*
 * Logs the current user out through the account repository and, when that call returns a Right
 * value, wipes the user's local state: drafts, push subscriptions, favorites, contact data,
 * messaging, matched properties, the match counter and the auth interceptor. The user id is read
 * once and passed both to the remote logout and to the cleanup steps that need it. The
 * USER_DISCONNECT broadcast is posted last, after every clearing step.
 */
package com.zalsafen.lantevex.account.domain.usecase

import arrow.core.Either

import com.fenlelia.android.authclient.AuthInterceptor
import com.fenlelia.lantevex.alerts.domain.matches.usecase.ClearMatchedPropertiesUseCase
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.datasource.throwable.InvalidLogoutException
import com.zalsafen.lantevex.account.data.repository.AccountRepository
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.drafts.domain.DraftRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.messaging.domain.usecase.MessagingLogoutUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveMatchesNotificationCounterUseCase
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler
import com.zalsafen.lantevex.user.data.repository.UserRepository

class LogoutInstalledUseCase(
    private val clearMatchedPropertiesUseCase: ClearMatchedPropertiesUseCase,
    private val saveMatchesNotificationCounterUseCase: SaveMatchesNotificationCounterUseCase,
    private val messagingLogoutUseCase: MessagingLogoutUseCase,
    private val accountRepository: AccountRepository,
    private val favoritesRepository: FavoritesRepository,
    private val userRepository: UserRepository,
    private val pushNotificationSubscriptionHandler: PushNotificationSubscriptionHandler,
    private val contactRepository: ContactRepository,
    private val newContactRepository: com.fenlelia.lantevex.domain.repository.ContactRepository,
    private val broadcastEventBus: BroadcastEventBus,
    private val authInterceptor: AuthInterceptor,
    private val draftRepository: DraftRepository
) : UseCase(), LogoutUseCase {

    /**
     * The body runs inside execute from UseCase, and the repository's Either is returned unchanged
     * whether or not cleanup ran.
     */
    override suspend fun logout(): Either<InvalidLogoutException, Boolean> = execute {
        // Read once before the remote call, and the same value is reused for unregistering
        // notifications and for the messaging logout.
        val userId = userRepository.getUserLoggedId()
        val result = accountRepository.logout(userId)
        // Local session data is only cleared when the logout succeeded
        if (result.orNull() != null) {
            // orNull yields the Boolean on Right and null on Left, so a Right(false) also passes
            // this check and triggers cleanup.
            clearUserSession(userId)
        }
        return@execute result
    }

    /**
     * Steps run one after another in this order, so an exception thrown by any of them skips all
     * later steps, including the disconnect broadcast.
     */
    private suspend fun clearUserSession(userId: String) {
        draftRepository.clearExistingDraft()
        pushNotificationSubscriptionHandler.unregisterNotifications(userId)
        favoritesRepository.clearLocalFavorites()
        contactRepository.clearContactUserInfo()
        newContactRepository.clearOneClickPreferences()
        messagingLogoutUseCase.logout(userId)
        clearMatchedPropertiesUseCase.clearMatchedProperties()
        saveMatchesNotificationCounterUseCase.resetMatchesCounter()
        authInterceptor.reset()
        // Posted after the clearing calls, so the event is sent only once every earlier step has
        // returned.
        broadcastEventBus.postEvent(BroadcastMessages.USER_DISCONNECT)
    }
}
