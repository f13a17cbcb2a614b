/*
 * Logs the current user out on the server and, when that call succeeds, clears the user's local
 * session state. `logout()` reads the logged-in id, passes it to the account repository inside the
 * base class's `execute` block, and returns the repository's result unchanged. On success,
 * `clearUserSession` runs a fixed series of cleanup calls and ends by broadcasting
 * `USER_DISCONNECT`.
 */
package com.zalsafen.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.android.authclient.AuthInterceptor
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidLogoutException
import com.fenlelia.lantevex.alerts.domain.matches.usecase.ClearMatchedPropertiesUseCase
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.lantevex.messaging.bridge.MessagingLogout
import com.fenlelia.lantevex.messaging.domain.usecase.LogoutMessagingUseCase
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.repository.AccountRepository
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.drafts.domain.DraftRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.notifications.domain.usecase.SaveMatchesNotificationCounterUseCase
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler
import com.zalsafen.lantevex.user.data.repository.UserRepository

class LogoutUseCase(
    private val clearMatchedPropertiesUseCase: ClearMatchedPropertiesUseCase,
    private val saveMatchesNotificationCounterUseCase: SaveMatchesNotificationCounterUseCase,
    private val messagingLogout: MessagingLogout,
    private val accountRepository: AccountRepository,
    private val favoritesRepository: FavoritesRepository,
    private val userRepository: UserRepository,
    private val pushNotificationSubscriptionHandler: PushNotificationSubscriptionHandler,
    private val contactRepository: ContactRepository,
    private val broadcastEventBus: BroadcastEventBus,
    private val authInterceptor: AuthInterceptor,
    private val draftRepository: DraftRepository,
    private val logoutMessagingUseCase: LogoutMessagingUseCase
) : UseCase() {
    /**
     * The caller gets the repository's `Either` as is; cleanup is a side effect that happens only
     * on the success path.
     */
    suspend fun logout(): Either<InvalidLogoutException, Boolean> {
        return execute {
            val userId = userRepository.getUserLoggedId()
            val result = accountRepository.logout(userId)

            // `getOrNull()` is null only for a `Left`, because the `Right` type is a non-null
            // `Boolean`, so even a `Right(false)` triggers the local cleanup.
            if (result.getOrNull() != null) {
                clearUserSession(userId)
            }

            return@execute result
        }
    }

    /**
     * Each step runs in sequence; if one throws, the later steps are skipped, including the
     * broadcast.
     */
    private suspend fun clearUserSession(userId: String) {
        draftRepository.clearExistingDraft()
        pushNotificationSubscriptionHandler.unregisterNotifications(userId)
        favoritesRepository.clearLocalFavorites()
        contactRepository.clearContactUserInfo()
        contactRepository.clearOneClickPreferences()
        // Both messaging logouts run: the bridge one takes the user id, and the use case one takes
        // none.
        messagingLogout.logout(userId)
        logoutMessagingUseCase.logout()
        clearMatchedPropertiesUseCase.clearMatchedProperties()
        saveMatchesNotificationCounterUseCase.resetMatchesCounter()
        authInterceptor.reset()
        // Posted last, so listeners react only after every local store and the auth interceptor
        // have been reset.
        broadcastEventBus.postEvent(BroadcastMessages.USER_DISCONNECT)
    }
}
