/*
 * Each test builds its own Koin container from the inbox's data and domain modules plus one
 * Retrofit binding aimed at a freshly started back end, then asks that container for the
 * repository or use case under test. start() must run before every test and stop() after it,
 * because the back end keeps the blocked users only as long as its server runs. The container
 * holds the Retrofit single built from that server's url. Results are checked as Either values, so
 * a refusal shows up as isLeft() rather than as a thrown exception.
 */
package com.zalsafen.lantevex.messaging

import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.lantevex.inbox.data.infrastructure.di.inboxDataModule
import com.fenlelia.lantevex.inbox.domain.exceptions.BlockUserException
import com.fenlelia.lantevex.inbox.domain.infrastructure.di.inboxDomainModule
import com.fenlelia.lantevex.inbox.domain.repository.MessagingUsersRepository
import com.fenlelia.lantevex.inbox.domain.usecase.BlockUserUseCase
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.network.api.ApiErrorParser
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ResultCallAdapterFactory
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.tracking.DebugLogTracker
import com.zalsafen.lantevex.tracking.DebugTaggingPlanTracker
import com.zalsafen.lantevex.tracking.LogMessageTracker
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Inbox: blocking, unblocking and deleting conversations go from the inbox's own Koin modules
 * (inboxDataModule, inboxDomainModule) over the app's Retrofit interface to the back-end
 * replacement, which keeps each user's blocked users; its refusals come back as the repository's
 * Left, never as a thrown exception.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InboxMessagingUsersTest {

    private lateinit var server: BackendServer
    /**
     * The container is built in start() and closed in stop(). Tests resolve their subjects from
     * it, never from a global Koin context.
     */
    private lateinit var koin: Koin

    @Before
    fun start() {
        // A new server is started for each test, so a block that one test leaves behind never
        // reaches the next.
        server = BackendServer.start(0)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Every method of these three trackers returns Unit and does nothing, so a refused call
        // produces no tracking or log output from the result adapter.
        val quiet = LogMessageTracker(
            object : DebugTaggingPlanTracker { override fun trackDebugEvent(event: DebugTrackingEvent) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit }
        )
        // koinApplication builds a container that is not registered as the global one, so only
        // this test's koin field can reach it.
        koin = koinApplication {
            androidContext(context)
            modules(
                inboxDataModule,
                inboxDomainModule,
                module {
                    // This is the only binding the test adds to the inbox modules: the messaging
                    // Retrofit, under the qualifier those modules look it up by, pointed at this
                    // test's server.
                    single(named("lantevexApiAuthenticated")) {
                        CommonRetrofit(
                            BaseUrl.Messaging(server.url() + "/"),
                            OkHttpClient(),
                            GsonConverterFactory.create(),
                            ResultCallAdapterFactory.create(
                                ApiErrorParser(context, ApiError.Factory()),
                                ErrorApiModelBodyConverter(GsonWrapper()),
                                quiet
                            ),
                            HttpLoggingInterceptor(),
                            emptyList(),
                            null
                        )
                    }
                }
            )
        }.koin
    }

    @After
    fun stop() {
        // The app's modules are shared objects: closing drops their singles (the Retrofit
        // interface bound to this test's server) before the next test loads them again.
        koin.close()
        server.stop()
    }

    @Test
    fun `a user is blocked once and unblocked once, and unblocking again is refused`() = runBlocking {
        val repository = koin.get<MessagingUsersRepository>()
        assertEquals(Either.Right(Unit), repository.blockUser("alice", "bob"))
        assertEquals(Either.Right(Unit), repository.unblockUser("alice", "bob"))
        // bob is no longer blocked after the unblock above, so a second unblock of the same pair
        // comes back as Left.
        assertTrue(repository.unblockUser("alice", "bob").isLeft())
    }

    @Test
    fun `blocking oneself and deleting no conversation are refused as Left`() = runBlocking {
        val repository = koin.get<MessagingUsersRepository>()
        // A user blocking themselves is refused, and the refusal comes back as Left.
        assertTrue(repository.blockUser("alice", "alice").isLeft())
        assertTrue(repository.deleteConversationList("alice", emptyList()).isLeft())
        // The same user with two conversation ids gets Right, which shows that the refusal above
        // comes from the empty list, not from alice.
        assertEquals(Either.Right(Unit), repository.deleteConversationList("alice", listOf("c1", "c2")))
    }

    @Test
    fun `with no chat user connected the block use case answers Left without calling the back end`() = runBlocking {
        val result = koin.get<BlockUserUseCase>().execute("bob")
        // If the result were Right, the cast would throw ClassCastException and fail the test
        // before assertTrue runs. The Left must carry an IllegalStateException as its throwable.
        assertTrue((result as Either.Left<BlockUserException>).value.throwable is IllegalStateException)
    }
}
