/*
 * Checks the agency microsite's use cases through a standalone Koin application built from the
 * microsite data and domain modules. A network module supplies a CommonRetrofit aimed at a
 * BackendServer started fresh for each test. Each test builds its own Koin application with koin()
 * and resolves the use cases from it. The Koin application is closed before the server stops. The
 * tests check the fields of an agency read by id, its call-tracking phone, and that an unknown id
 * surfaces as the app's not-found API error.
 */
package com.zalsafen.lantevex.microsite

import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.network.api.ApiErrorParser
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ResultCallAdapterFactory
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import com.zalsafen.lantevex.microsite.data.infrastructure.di.micrositeDataModule
import com.zalsafen.lantevex.microsite.domain.infrastructure.di.micrositeDomainModule
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyCallTrackingPhoneUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyInfoUseCase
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
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The agency microsite's header and call button read the agency through the app's own wiring
 * (micrositeDataModule and micrositeDomainModule over the app's Retrofit) from the back-end
 * replacement, which makes the agency page from that agency's ads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MicrositeAgencyInfoTest {

    private lateinit var server: BackendServer

    // Koin keeps a module's singles in the module itself: each test closes its application so the
    // next one builds its clients against its own server.
    private var app: KoinApplication? = null

    @Before
    fun startBackend() {
        // The base URL is always taken from server.url(), never from a fixed address.
        server = BackendServer.start(0)
    }

    @After
    fun stopBackend() {
        // app is still null if a test never called koin(), hence the safe call.
        app?.close()
        server.stop()
    }

    private fun koin(): Koin {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // All three sinks discard their input, so the call adapter's error handling logs nowhere
        // during the tests.
        val quiet = LogMessageTracker(
            object : DebugTaggingPlanTracker { override fun trackDebugEvent(event: DebugTrackingEvent) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit }
        )
        // The Retrofit single is created lazily, on the first request from a module. Its base URL
        // gets a trailing "/" because Retrofit requires base URLs to end with one.
        val network = module {
            single {
                CommonRetrofit(
                    url = BaseUrl.ApiGateway(server.url() + "/"),
                    okHttpClient = OkHttpClient(),
                    converterFactory = GsonConverterFactory.create(),
                    callAdapterFactory = ResultCallAdapterFactory.create(
                        ApiErrorParser(context, ApiError.Factory()),
                        ErrorApiModelBodyConverter(GsonWrapper()),
                        quiet
                    ),
                    loggingInterceptor = HttpLoggingInterceptor(),
                    interceptors = emptyList(),
                    eventListenerFactory = null
                )
            }
            // A fixed user agent for any definition in the modules that asks for a
            // UserAgentProvider.
            single<UserAgentProvider> { object : UserAgentProvider { override val userAgent = "lantevex-test" } }
        }
        return koinApplication { modules(micrositeDataModule, micrositeDomainModule, network) }
            .also { app = it }.koin
    }

    @Test
    fun `the agency page shows the agency that publishes the ads, and its call button its phone`() = runBlocking {
        val koin = koin()
        // "9000" is the agency id whose ads the back end holds. The same id is reused for the
        // phone lookup below.
        val agency = koin.get<GetAgencyInfoUseCase>().execute("9000")

        assertEquals("9000", agency.publisherId)
        assertEquals("Inmo Centro", agency.name)
        assertEquals("910000000", agency.phone)
        assertEquals("Madrid", agency.address.town)
        assertEquals("Madrid provincia", agency.address.province)
        // Only the presence of coordinates is checked, not their values.
        assertTrue(agency.address.coordinates != null)
        assertTrue(agency.publicationTypes.isNotEmpty())
        // Business hours and team members are expected empty for an agency page built from ads
        // alone.
        assertTrue(agency.businessHours.isEmpty() && agency.teamMembers.isEmpty())

        // The use case is called through its invoke operator and returns the phone as a plain
        // string.
        assertEquals("910000000", koin.get<GetAgencyCallTrackingPhoneUseCase>()("9000"))
    }

    @Test
    fun `an agency without ads is not found and the use case fails with the app's own error`() = runBlocking {
        // runCatching turns the use case's thrown failure into a value so its type can be checked.
        // The assertion message shows what came back if it is not NotFoundError.
        val error = runCatching { koin().get<GetAgencyInfoUseCase>().execute("no-such-agency") }.exceptionOrNull()
        assertTrue("got $error", error is ApiError.ClientError4XX.NotFoundError)
    }
}
