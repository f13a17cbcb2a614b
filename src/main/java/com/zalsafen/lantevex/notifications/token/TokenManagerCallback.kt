/*
 * Handles a newly generated push token in two independent paths: Braze gets it through a callback
 * once the SDK is ready, while a coroutine on MainScope saves it locally and, for a logged user,
 * subscribes that user through the injected handler and then sends the token to the server. Steps
 * run in that order, so a failed subscription skips the server call.
 */
package com.zalsafen.lantevex.notifications.token

import com.fenlelia.android.analytics.braze.BrazeAnalyticsVendor
import com.fenlelia.lantevex.user.domain.UserLogged
import com.braze.Braze
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler
import com.zalsafen.lantevex.registertoken.domain.usecase.RegisterUserTokenUseCase
import com.zalsafen.lantevex.registertoken.domain.usecase.SaveTokenUseCase
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber

class TokenManagerCallback(
    private val registerUserTokenUseCase: RegisterUserTokenUseCase,
    private val saveTokenUseCase: SaveTokenUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val pushNotificationSubscriptionHandler: PushNotificationSubscriptionHandler,
    private val brazeAnalyticsVendor: BrazeAnalyticsVendor
) : KoinComponent {
    private val scope = MainScope()
    fun onTokenGenerated(token: String) {
        registerToken(token)
    }

    // Registers the token into Braze, stores it locally and, for logged users, subscribes and sends it to the server.
    private fun registerToken(token: String) {
        brazeAnalyticsVendor.onBrazeReady { registerTokenToBraze(token, it) }
        scope.launch {
            try {
                saveTokenInPreferences(token)
                val user = getUserUseCase.getUser()
                // Anonymous users stop here with the token only stored locally, since subscription
                // and server registration need a user id.
                if (user !is UserLogged) return@launch
                pushNotificationSubscriptionHandler.registerNotifications(user.userId)
                saveTokenInServer(token)
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of being
                // logged as an error.
                if (e is CancellationException) throw e
                // Other failures are logged and dropped, with no retry.
                Timber.w(e, "Error registering token")
            }
        }
    }

    private fun registerTokenToBraze(token: String, braze: Braze) {
        braze.registeredPushToken = token
        // The alias is added only when Braze has a current user; otherwise only the registered
        // token is set.
        braze.currentUser?.addAlias("push_token", token)
    }

    private suspend fun saveTokenInPreferences(token: String) {
        saveTokenUseCase.saveToken(token)
    }

    private suspend fun saveTokenInServer(token: String) {
        registerUserTokenUseCase.registerToken(token)
    }
}
