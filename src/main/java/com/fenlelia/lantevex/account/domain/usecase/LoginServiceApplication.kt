/*
 * Runs a login and, only when it succeeds, does the follow-up steps in order: optionally saving
 * credentials for auto-login, logging in to messaging, posting the logged-user event, then
 * tracking user attributes. The login result is returned unchanged. Saving and event posting catch
 * and log their own failures, while exceptions from messaging or tracking propagate out of
 * doLogin.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.SaveCredentialsResultDomainModel
import com.fenlelia.lantevex.messaging.bridge.InitializeAppMessaging
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import kotlinx.coroutines.withContext
import timber.log.Timber

open class LoginServiceApplication(
    private val loginUseCase: LoginUseCase,
    private val saveAutoLoginCredentialsUseCase: SaveAutoLoginCredentialsUseCase,
    private val userCustomAttributesTracker: UserCustomAttributesTracker,
    private val initializeMessaging: InitializeAppMessaging,
    private val broadcastEventBus: BroadcastEventBus
) {

    suspend fun doLogin(
        email: String,
        password: String,
        shouldSaveAutologinCredentials: Boolean = false
    ): Either<Throwable, UserLogged> {
        val originalLoginResult = loginUseCase.login(
            userName = email,
            password = password
        )

        // getOrNull gives null for a Left, so a failed login skips every follow-up step.
        val userLogged = originalLoginResult.getOrNull()

        if (userLogged != null) {
            if (shouldSaveAutologinCredentials) {
                // Runs before the messaging login; because its failures are caught, they never
                // stop the later steps.
                doSaveCredentialsInAutoLoginRepository(
                    email = email,
                    password = password
                )
            }

            initializeMessaging.login(userLogged)

            sendUserLoggedEvent(userLogged)

            userCustomAttributesTracker.trackUserAssets()
        }

        // The original Either is returned, so callers see success even if saving or event posting
        // failed.
        return originalLoginResult
    }

    private suspend fun doSaveCredentialsInAutoLoginRepository(
        email: String,
        password: String
    ) {
        try {
            val result: SaveCredentialsResultDomainModel = saveAutoLoginCredentialsUseCase.execute(email = email, password = password)
            Timber.i("Save in SmartLock result: $result")
        } catch (cause: Throwable) {
            Timber.e(cause, "Unexpected error when saving to SmartLock")
        }
    }

    protected open suspend fun sendUserLoggedEvent(event: UserLogged) {
        // Failures while posting the event are logged and otherwise ignored
        try {
            // doLogin suspends until the event is posted on the main dispatcher.
            withContext(DispatchersProvider.main) {
                broadcastEventBus.postEvent(event)
            }
        } catch (cause: Throwable) {
            Timber.e(cause, "Silenced error")
        }
    }
}
