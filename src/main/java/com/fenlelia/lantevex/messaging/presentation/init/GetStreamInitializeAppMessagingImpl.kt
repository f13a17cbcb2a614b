/*
 * Connects the logged user to messaging and to the chat client, then publishes the unread message
 * count. init launches a coroutine that loads the user and calls login only for a logged one.
 * login sets up the session and the SDK login, then connects to chat off the main thread unless
 * that user is already connected. On success it stores the count and posts it on the event bus.
 */
package com.fenlelia.lantevex.messaging.presentation.init

import com.fenlelia.lantevex.messaging.bridge.InitializeAppMessaging
import com.fenlelia.lantevex.messaging.domain.usecase.GetMessagingSessionToken
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.messaging.core.common.data.usecase.InitializeMessaging
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.throwable.InitializationFailedThrowable
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.notifications.view.model.UnreadNotificationModel
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.User
import io.getstream.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Gives the messaging SDK the logged user and logs it in (as the older app's messaging start did),
 * then connects the user to the chat (Stream) with the messaging session token, and keeps the
 * unread messages counter and badge with the count the connection gives.
 */
class GetStreamInitializeAppMessagingImpl(
    private val chatClient: ChatClient,
    private val getUserUseCase: GetUserUseCase,
    private val messagingSessionToken: GetMessagingSessionToken,
    private val notificationCountersRepository: NotificationCountersRepository,
    private val broadcastEventBus: BroadcastEventBus,
    private val messagingUserInitialization: MessagingUserInitialization,
    private val initializeMessaging: InitializeMessaging,
) : InitializeAppMessaging {

    /**
     * Launched work starts on the main dispatcher; login moves the blocking connect call to IO.
     */
    private val scope: CoroutineScope = MainScope()

    override fun init() {
        scope.launch {
            // A failure while loading the user or logging in is logged as an
            // InitializationFailedThrowable and not rethrown, so init never throws to its caller.
            try {
                val user = getUserUseCase.getUser()
                if (user is UserLogged) {
                    login(user)
                }
            } catch (e: Throwable) {
                Timber.e(
                    InitializationFailedThrowable("Unexpected error initializing messaging", e),
                    "Unexpected error initializing messaging"
                )
            }
        }
    }

    override suspend fun login(userLogged: UserLogged) {
        // Session setup and the SDK login run before the connected-user check, so they run again
        // even for a user who is already connected.
        messagingUserInitialization.initUser(userLogged)
        initializeMessaging.login()
        // A user already connected stays connected; another one would first have to disconnect.
        if (chatClient.getCurrentUser()?.id == userLogged.userId) return
        // execute() blocks until the connection answers, so it runs on the IO dispatcher and the
        // result returns to the caller's context.
        val result = withContext(DispatchersProvider.io) {
            chatClient.connectUser(
                User(id = userLogged.userId, name = userLogged.name),
                messagingSessionToken
            ).execute()
        }
        when (result) {
            is Result.Success -> {
                // The same count goes to both the stored counter and the event bus. For example, 3
                // unread messages saves 3 and posts UnreadNotificationModel(3).
                val unreadMessages = result.value.user.totalUnreadCount
                notificationCountersRepository.saveUnreadMessagesNotificationCounter(unreadMessages)
                broadcastEventBus.postEvent(UnreadNotificationModel(unreadMessages))
            }

            is Result.Failure -> Timber.e("Error connecting the messaging user: ${result.value.message}")
        }
    }
}
