/*
 * Starts Koin with the app's segmentModule plus a small module of fixed bindings, then reads
 * everything else back from that container: the bound vendors, the analytics object, its
 * configuration and the module's own event listeners. The analytics object is initialised with
 * those pieces plus a listener that records each event and releases a latch. Only after that init
 * does trackEvent reach the listeners. The test then waits on the latch and checks the one
 * recorded event.
 */
package com.zalsafen.lantevex.tracking

import android.app.Application
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.BrazeConsentProvider
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.adobe.AdobeAnalyticsVendor
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.firebase.FirebaseAnalyticsVendor
import com.fenlelia.android.analytics.track.TrackingEvent
import com.fenlelia.realestate.core.di.CommonDiParametersName
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.segment.infrastructure.di.segmentModule
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Tracking through the app's own analytics module: the vendors it binds come up under the
 * user's consent, and a tracked event reaches the listeners with the site and vertical the
 * configuration adds. No Segment write key is given, so nothing leaves the machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsWiringTest {

    @After
    fun tearDown() {
        // startKoin refuses to start while a global Koin is already running, so stopping it here
        // lets the next test in this JVM start its own.
        stopKoin()
    }

    @Test
    fun trackedEventReachesTheListenersThroughTheAnalyticsModule() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                segmentModule,
                module {
                    single<ConsentsManager> { ConsentsManager.NoOp }
                    single(named("isDebugBuild")) { false }
                    // The site bound here is the "lantevex" that the test expects on the event.
                    // Vertical has no binding in this module, so the "real_estate" checked below
                    // comes from the configuration that the module builds.
                    single(named(CommonDiParametersName.analyticsSite)) { "lantevex" }
                    single(named(CommonDiParametersName.analyticsCustomProperties)) { emptyMap<String, Any>() }
                    single(named(CommonDiParametersName.segmentApiKey)) { "" }
                }
            )
        }.koin

        val vendors = koin.getAll<AnalyticsVendor>()
        assertTrue(vendors.any { it is AdobeAnalyticsVendor } && vendors.any { it is FirebaseAnalyticsVendor })
        // Every bound vendor reports itself allowed under the bound ConsentsManager.NoOp.
        assertTrue(vendors.all { it.isAllowed() })

        val sent = mutableListOf<TrackingEvent>()
        val latch = CountDownLatch(1)
        val recorder = object : OnEventSentListener {
            override fun onEventSent(analytics: FenleliaAnalytics, trackingEvent: TrackingEvent) {
                sent += trackingEvent
                latch.countDown()
            }
        }
        val analytics = koin.get<FenleliaAnalytics>()
        // The recorder is appended to the listeners the module binds, so the app's own listeners
        // still receive the event too.
        analytics.init(
            koin.get<FenleliaAnalyticsConfig>(),
            vendors,
            BrazeConsentProvider,
            emptyList(),
            koin.getAll<OnEventSentListener>() + recorder
        )
        analytics.trackEvent(TrackingEvent("Deep Link Opened", mapOf("stc" to "mail-01")))

        // The listener may be called off the test thread. A true result from await means it
        // counted down within ten seconds, and the latch also makes its add to sent visible here.
        // single() then fails unless exactly one event was recorded.
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        val event = sent.single()
        assertEquals("Deep Link Opened", event.name)
        assertEquals("mail-01", event.properties["stc"])
        assertEquals("lantevex", event.properties["site"])
        assertEquals("real_estate", event.properties["vertical"])
    }
}
