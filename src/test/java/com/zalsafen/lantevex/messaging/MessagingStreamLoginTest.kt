package com.zalsafen.lantevex.messaging

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import com.fenlelia.lantevex.data.signature.RequestEncryption
import com.fenlelia.lantevex.messaging.domain.repository.SessionTokenRepository
import com.fenlelia.lantevex.messaging.domain.usecase.GetMessagingSessionToken
import com.fenlelia.lantevex.messaging.presentation.components.MessagingSessionProvider
import com.fenlelia.lantevex.messaging.presentation.init.GetStreamInitializeAppMessagingImpl
import com.fenlelia.lantevex.messaging.presentation.init.MessagingUserInitialization
import com.fenlelia.lantevex.user.data.cache.UserCacheSharedPrefs
import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.messaging.core.common.data.usecase.InitializeMessaging
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.notifications.data.datasource.cache.NotificationCountersCache
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import io.getstream.chat.android.client.ChatClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Chat inbox: the app's messaging start connects the logged user to the chat client with the
 * messaging session token; without a token the user stays disconnected and the inbox shows its
 * no-user state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessagingStreamLoginTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The id and name are the values the first test expects to find on the chat client after
     * login, and the id is also what the fake token source receives.
     */
    private val user = UserLogged.Validated("42", "auth-token", "600000000", name = "Ana")

    /**
     * Only the unread-messages counter is kept; every other save is dropped and every other read
     * returns a constant. The counter starts at -1, so a test can tell "never written" apart from
     * a written 0.
     */
    private class MemoryCounters : NotificationCountersCache {
        var unreadMessages = -1
        override suspend fun saveUserNotificationCounter(counter: Int) = Unit
        override suspend fun getUserNotificationCounter(): Int = 0
        override suspend fun saveUnreadMessagesNotificationCounter(counter: Int) { unreadMessages = counter }
        override suspend fun getUnreadNotificationCounter(): Int = unreadMessages
        override suspend fun saveMatchNotificationCounter(counter: Int) = Unit
        override suspend fun getMatchNotificationCounter(): Int = 0
        override suspend fun decreaseMatchesNotificationCounter(counter: Int) = Unit
        override suspend fun saveNewsfeedLatestDate(lastDate: String) = Unit
        override suspend fun getNewsfeedLatestDate(): String = ""
    }

    /**
     * The user is saved to preferences first and then read back by getUserUseCase. If the save is
     * removed, login has no user to connect.
     */
    private fun initializer(chatClient: ChatClient, counters: MemoryCounters, token: (String) -> Either<Unit, String>) =
        UserCacheSharedPrefs(
            context.getSharedPreferences("user", Context.MODE_PRIVATE),
            context.getSharedPreferences("token", Context.MODE_PRIVATE)
        ).let { userCache ->
            runBlocking { userCache.saveUserData(user) }
            // Every dependency the initializer needs is built here. The chat client and the token
            // lambda are the two things each test varies.
            GetStreamInitializeAppMessagingImpl(
                chatClient = chatClient,
                getUserUseCase = object : GetUserUseCase {
                    // This reads back the user saved just above, so it returns the same validated
                    // user that each test passes to login.
                    override suspend fun getUser(): User = userCache.getCurrentUserData()
                },
                messagingSessionToken = GetMessagingSessionToken(
                    object : SessionTokenRepository {
                        // The test's lambda receives the user's id. For the user "42", the first
                        // test returns Right("session-42").
                        override suspend fun fetchSessionToken(userId: String) = token(userId)
                    },
                    UserDataRepository(userCache)
                ),
                notificationCountersRepository = NotificationCountersRepository(counters),
                broadcastEventBus = BroadcastEventBus(),
                messagingUserInitialization = MessagingUserInitialization(object : RequestEncryption {
                    // The bytes are returned decoded as text, unchanged.
                    override fun calculate(clearData: ByteArray) = String(clearData)
                }),
                initializeMessaging = object : InitializeMessaging {
                    // Logging in to the messaging core does nothing here, so only the chat client
                    // connection is observed.
                    override fun login() = Unit
                },
            )
        }

    // The chat client is the process's one instance: the next test starts with nobody connected.
    @After
    fun disconnect() {
        // execute() runs the disconnect synchronously, so the shared instance has no user when the
        // next test builds its client.
        ChatClient.instance().disconnect(flushPersistence = true).execute()
    }

    @Test
    fun loggedUserIsConnectedWithItsSessionToken() {
        // A fresh client is built per test over the Robolectric context.
        val chatClient = ChatClient.Builder("key", context).build()
        val counters = MemoryCounters()
        val initializer = initializer(chatClient, counters) { Either.Right("session-$it") }

        // runBlocking waits until the suspend login has finished before the assertions run.
        runBlocking { initializer.login(user) }

        assertEquals("42", chatClient.getCurrentUser()?.id)
        assertEquals("Ana", chatClient.getCurrentUser()?.name)
        // The messaging SDK's session has the same user.
        assertEquals("42", MessagingSessionProvider.userId)
        // The counter moved from its -1 start to 0, which shows the initializer wrote it through
        // NotificationCountersRepository once connected.
        assertEquals(0, counters.unreadMessages)
    }

    @Test
    fun withoutSessionTokenTheUserStaysDisconnected() {
        val chatClient = ChatClient.Builder("key", context).build()
        val counters = MemoryCounters()
        // Left(Unit) stands for a failed token fetch.
        val initializer = initializer(chatClient, counters) { Either.Left(Unit) }

        runBlocking { initializer.login(user) }

        assertNull(chatClient.getCurrentUser())
        // -1 shows the counter was never written when no token came back.
        assertEquals(-1, counters.unreadMessages)
    }
}
