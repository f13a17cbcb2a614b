/*
 * Builds a standalone Koin application from the app's recommendations and properties data modules.
 * A test module adds the named search Retrofit, pointed at a BackendServer that each test starts
 * on a free port. The repository comes from that Koin application. The first test checks how the
 * back end's ads are mapped and ordered. The second stops the server before fetching and expects
 * the app's own error type. Each test gets its own server and Koin application, both closed in
 * stopBackend.
 */
package com.zalsafen.lantevex.recommender

import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.properties.data.infrastructure.di.propertiesDataModule
import com.fenlelia.lantevex.recommendations.data.infrastructure.di.recommendationsDataModule
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationType
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsRequestDomainModel
import com.fenlelia.lantevex.recommendations.domain.repository.RecommendationsRepository
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.network.api.ApiErrorParser
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ResultCallAdapterFactory
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.network.api.throwable.ApiThrowable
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
import org.koin.core.qualifier.named
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The recommended properties are fetched through the app's own wiring (recommendationsDataModule
 * with the mappers of propertiesDataModule, over the search Retrofit the data module names) from the
 * back-end replacement, and the repository hands back the domain ads the back end chose.
 * A plain Application stands in for LantevexApplication until the start path compiles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecommendationsFetchTest {

    private lateinit var server: BackendServer
    /**
     * Tracks whether the server still needs stopping, since the second test stops it itself.
     */
    private var running = false

    // Koin keeps a module's singles in the module itself: each test closes its application so the
    // next one builds its clients against its own server.
    private var app: KoinApplication? = null

    @Before
    fun startBackend() {
        // Port 0 lets the server take any free port, which url() then reports.
        server = BackendServer.start(0)
        running = true
    }

    @After
    fun stopBackend() {
        // app is null when a test never built the repository.
        app?.close()
        if (running) server.stop()
    }

    private fun repository(): RecommendationsRepository {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // All three trackers do nothing, so error-path logging in the call adapter goes nowhere.
        val quiet = LogMessageTracker(
            object : DebugTaggingPlanTracker { override fun trackDebugEvent(event: DebugTrackingEvent) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit },
            object : DebugLogTracker { override fun log(message: String, tag: String?) = Unit }
        )
        val network = module {
            // Koin resolves this definition by its qualifier. A name the data module does not ask
            // for would leave get unable to build the repository.
            single(named("lantevexSearchAuthenticatedRetrofit")) {
                CommonRetrofit(
                    url = BaseUrl.Search(server.url() + "/"),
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
        }
        // koinApplication keeps these definitions out of any global Koin context. The application
        // is stored so stopBackend can close it, and get resolves the repository with every
        // dependency built against this test's server.
        return koinApplication { modules(recommendationsDataModule, propertiesDataModule, network) }
            .also { app = it }.koin.get()
    }

    @Test
    fun `the repository returns the ads the back end recommends, newest first`() = runBlocking {
        // Asks for three slots, so three ads are expected back.
        val answer = repository().getRecommendations(
            RecommendationsRequestDomainModel(slots = 3, recommendationType = RecommendationType.HOME_MOBILE)
        )

        assertEquals(3, answer.ads.size)
        answer.ads.forEach { ad ->
            assertEquals(ad.propertyId, ad.propertyKeyDomainModel.propertyId)
            assertEquals(ad.transaction.type, ad.propertyKeyDomainModel.offerType)
            assertTrue(ad.transaction.type == OfferType.Sale || ad.transaction.type == OfferType.Rent)
            assertTrue(ad.uris!!.isNotEmpty())
        }
        val dates = answer.ads.map { it.creationDate }
        // Sorting the dates newest first must leave the list unchanged, which checks the order the
        // repository returns.
        assertEquals(dates.sortedDescending(), dates)
    }

    @Test
    fun `with the back end gone the fetch fails with the app's own error`() = runBlocking {
        // The repository is built before the server stops, so only the network call can fail.
        val repository = repository()
        server.stop()
        running = false
        // A successful call leaves exceptionOrNull as null, and the assertion then fails with "got
        // null".
        val error = runCatching {
            repository.getRecommendations(
                RecommendationsRequestDomainModel(slots = 3, recommendationType = RecommendationType.HOME_MOBILE)
            )
        }.exceptionOrNull()
        assertTrue("got $error", error is ApiThrowable)
    }
}
