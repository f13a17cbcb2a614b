/*
 * Configures the messaging SDK at startup and, when a user is logged in, hands that user to
 * messaging and logs them in. init() configures the SDK synchronously, then launches a coroutine
 * that fetches the current user and runs user setup only for a UserLogged; any throwable there is
 * wrapped and logged instead of rethrown. login() runs the same setup for a caller that already
 * holds a user and suspends until it ends. Setup drops a breadcrumb with the UI configuration,
 * then sets the session user before the located messaging object logs in.
 */
package com.zalsafen.lantevex.init

import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUiConfiguration
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.base.dropBreadcrumb
import com.zalsafen.lantevex.base.throwable.InitializationFailedThrowable
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.messaging.di.MessagingObjectLocator
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@OpenClassOnDebug
class InitializeAppMessaging(
    private val messagingObjectLocator: MessagingObjectLocator,
    private val messagingUiConfiguration: MessagingUiConfiguration,
    private val messagingUserInitialization: MessagingUserInitialization,
    private val getUserUseCase: GetUserUseCase,
    private val messagingUI: MessagingUI
) {

    /**
     * MainScope runs launched work on the main dispatcher, so init returns without waiting for the
     * user lookup.
     */
    private val scope: CoroutineScope = MainScope()

    fun init() {
        initMessagingSdk()
        scope.launch {
            try {
                val user = getUserUseCase.getUser()
                if (user is UserLogged) {
                    initMessagingUser(user)
                }
            } catch (e: Throwable) {
                val exception =
                    InitializationFailedThrowable("Unexpected error initializing messaging", e)
                Timber.e(exception, "Unexpected error initializing messaging")
            }
        }
    }

    /**
     * Unlike init, failures here reach the caller instead of being logged.
     */
    suspend fun login(userLogged: UserLogged) {
        initMessagingUser(userLogged)
    }

    private suspend fun initMessagingUser(currentUserData: UserLogged?) {
        withContext(DispatchersProvider.main) {
            dropBreadcrumb(
                DESCRIPTION_ACTION,
                DESCRIPTION_MESSAGE_LOAD + messagingUiConfiguration.toString()
            )

            if (currentUserData != null) {
                // The session user is set first, so it is in place when the messaging login runs.
                messagingUserInitialization.initUser(currentUserData)
                val initializeMessaging = messagingObjectLocator.provideInitializeMessaging()
                initializeMessaging.login()
            }
        }
    }

    private fun initMessagingSdk() {
        messagingUI.initializeSdk(messagingUiConfiguration)
    }

    companion object {
        private const val DESCRIPTION_ACTION = "initializeMessaging"
        private const val DESCRIPTION_MESSAGE_LOAD = "messagingUiConfiguration="
    }
}
