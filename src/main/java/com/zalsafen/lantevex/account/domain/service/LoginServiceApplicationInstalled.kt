/*
 * Logs a user in through the login use case and runs follow-up steps only when it succeeds. Those
 * steps are saving autologin credentials when asked, logging messaging in with the user, posting
 * the user on the broadcast bus, and tracking user assets. A failed login is returned unchanged.
 * Errors from saving credentials or posting the event are logged and swallowed so the login still
 * succeeds.
 */
package com.zalsafen.lantevex.account.domain.service

import arrow.core.Either
import com.zalsafen.lantevex.account.domain.usecase.LoginServiceApplication
import com.zalsafen.lantevex.account.domain.usecase.LoginUseCase
import com.zalsafen.lantevex.account.domain.usecase.SaveAutoLoginCredentialsUseCase
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.init.InitializeAppMessaging
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.user.domain.model.UserLogged
import kotlinx.coroutines.withContext
import timber.log.Timber

open class LoginServiceApplicationInstalled(
    private val loginUseCase: LoginUseCase,
    private val saveAutoLoginCredentialsUseCase: SaveAutoLoginCredentialsUseCase,
    private val userCustomAttributesTracker: UserCustomAttributesTracker,
    private val initializeMessaging: InitializeAppMessaging,
    private val broadcastEventBus: BroadcastEventBus,
) : LoginServiceApplication {

    override suspend fun doLogin(
        email: String,
        password: String,
        shouldSaveAutologinCredentials: Boolean,
    ): Either<Throwable, UserLogged> {
        val result = loginUseCase.login(email, password)

        // A Left gives null here, so a failed login returns its error at once and none of the
        // steps below run.
        val userPendingToBeLogged = result.orNull() ?: return result
        if (shouldSaveAutologinCredentials) {
            // Save failures are caught inside and only logged, so messaging, the event and
            // tracking still run.
            doSaveCredentialsInAutoLoginRepository(email, password)
        }

        initializeMessaging.login(userPendingToBeLogged)
        sendUserLoggedEvent(userPendingToBeLogged)
        userCustomAttributesTracker.trackUserAssets()

        return result
    }

    private suspend fun doSaveCredentialsInAutoLoginRepository(email: String, password: String) =
        try {
            val saveCredentialsResultDomainModel = saveAutoLoginCredentialsUseCase.execute(email, password)
                Timber.i("Save in SmartLock result: $saveCredentialsResultDomainModel")
        } catch (e: Throwable) {
            Timber.e(e, "Unexpected error when saving to SmartLock")
        }

    protected open suspend fun sendUserLoggedEvent(event: UserLogged) {
        try {
            // The bus is posted to on the main dispatcher, and any exception from that post is
            // only logged.
            withContext(DispatchersProvider.main) {
                broadcastEventBus.postEvent(event)
            }
        } catch (e: Throwable) {
            Timber.e(e, "Silenced error")
        }
    }
}
