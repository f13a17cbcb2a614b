/*
 * Drives the account API client against a live BackendServer. Each test gets a server of its own,
 * started before it and stopped after it. client() builds the app's Retrofit interface with the
 * app's result call adapter on top of that server and wraps it in PrivacyAndAuthApiClient. The
 * tests then call the client's suspend methods inside runBlocking, in the order a user would take:
 * check the e-mail, register, log in, update the profile, read it back.
 */
package com.zalsafen.lantevex.account

import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.lantevex.account.data.datasource.api.PrivacyAndAuthApiClient
import com.fenlelia.lantevex.account.data.datasource.api.PrivacyAndAuthApiInterface
import com.fenlelia.lantevex.account.data.mapper.ExtendedUserProfileDtoDomainMapper
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.network.api.ApiErrorParser
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ResultCallAdapterFactory
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.network.api.throwable.ApiThrowable
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.tracking.DebugLogTracker
import com.zalsafen.lantevex.tracking.DebugTaggingPlanTracker
import com.zalsafen.lantevex.tracking.LogMessageTracker
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The account's own client (PrivacyAndAuthApiClient, which AccountRepositoryImpl calls)
 * signs up, checks the e-mail, signs in, renames the user and reads the profile back from the
 * back-end replacement, through the app's Retrofit interface, result call adapter and profile
 * mapper. A wrong password ends in the app's own error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountApiTest {

    /**
     * Set again before every test, so no test sees another test's server.
     */
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        // The server's address is read later through url(), so the tests never fix a port.
        server = BackendServer.start(0)
    }

    @After
    fun stopBackend() {
        // Without this, each test would leave its server running.
        server.stop()
    }

    private fun client(): PrivacyAndAuthApiClient {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // All three trackers do nothing, so the call adapter's debug events and logs go nowhere.
        val quiet = LogMessageTracker(
            object : DebugTaggingPlanTracker { override fun trackDebugEvent(event: DebugTrackingEvent) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit }
        )
        // Retrofit requires a base URL that ends in "/", so one is appended to the server's
        // address. Error responses pass through ApiErrorParser and ErrorApiModelBodyConverter,
        // which is how a failed call can reach the caller as the app's own error.
        val api = Retrofit.Builder()
            .baseUrl(server.url() + "/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(
                ResultCallAdapterFactory.create(
                    ApiErrorParser(context, ApiError.Factory()),
                    ErrorApiModelBodyConverter(GsonWrapper()),
                    quiet
                )
            )
            .build()
            .create(PrivacyAndAuthApiInterface::class.java)
        return PrivacyAndAuthApiClient(api)
    }

    @Test
    fun `sign up, sign in, rename and read the profile back`() = runBlocking {
        val api = client()
        // nanoTime makes the address new on every run, so emailExists starts out false even if the
        // same server keeps earlier users.
        val email = "account-${System.nanoTime()}@example.org"
        assertFalse(api.emailExists(email).exists)

        val registered = api.register(email, "secret-123", "Ana", "es")
        assertEquals(email, registered.user.email)
        assertTrue(registered.authenticationToken.isNotEmpty())
        assertTrue(api.emailExists(email).exists)

        // Logging in with the same password must give back the user that register created.
        val logged = api.login(email, "secret-123")
        assertEquals(registered.user.userId, logged.user.userId)

        api.updateUserProfile(logged.user.userId, "Ana María")
        // The raw profile goes through the app's mapper, so the check covers the mapping as well
        // as the back end.
        val profile = ExtendedUserProfileDtoDomainMapper().map(api.getExtendedUserProfile(logged.user.userId))
        assertEquals("Ana María", profile.name)
        assertEquals(email, profile.email)
        assertEquals(logged.user.userId, profile.userId)
    }

    @Test
    fun `a wrong password fails with the app's own error`() = runBlocking {
        val api = client()
        val email = "account-wrong-${System.nanoTime()}@example.org"
        api.register(email, "secret-123", "Bea", "es")
        // runCatching keeps the thrown error; if login succeeded, error is null and the assertion
        // fails with "got null".
        val error = runCatching { api.login(email, "not-the-password") }.exceptionOrNull()
        assertTrue("got $error", error is ApiThrowable)
    }
}
