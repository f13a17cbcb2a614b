/*
 * Each test builds one piece of the tracking chain by hand on a plain Application, feeds it fixed
 * input and checks what comes out, so no app start or network is involved. The fakes record
 * instead of sending: RecordingAnalytics merges whatever the marketing-channel listener appends
 * into its context map, and the anonymous log and tagging-plan trackers add to lists, so the
 * asserts compare those lists in call order. JUnit makes a new instance for each test, so the
 * referrer builder and the recorded lists start fresh every time.
 */
package com.zalsafen.lantevex.tracking

import android.app.Application
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.BrazeConsentProvider
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.config.MarketingChannelTrackerOnEventSentListener
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.identify.IdentifyData
import com.fenlelia.android.analytics.integration.AnalyticsIntegration
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.android.analytics.track.TrackingEvent
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.fenlelia.lantevex.user.domain.UserId
import com.fenlelia.lantevex.user.domain.UserName
import com.fenlelia.realestate.core.utils.AndroidUriParser
import com.fenlelia.realestate.network.api.model.ApiResult
import com.fenlelia.realestate.network.api.model.ErrorApiModel
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.tracking.model.ReferrerData
import com.zalsafen.lantevex.userAssets.domain.model.UserAssetsDomainModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the tracking chain rests on: where a visit came from, the marketing channel kept for the
 * events that follow, debug messages going both to the log and to the tagging plan, the user
 * attributes sent for a logged user, and the typed error an HTTP status becomes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingRulesTest {

    /**
     * The builder gets the app's package name and its own scheme: a URI in that scheme is expected
     * to report the package as its referrer name, while an http(s) URI reports its host and an
     * android-app URI reports the package after the scheme.
     */
    private val referrers = ReferrerDataBuilder(AndroidUriParser(), "com.pelvoria.lantevex", "lantevex")

    @Test
    fun referrerIsReadFromTheOpeningUri() {
        val http = referrers.build("https://www.example.com/ad/1")
        // assertTrue does not smart-cast, so referrerName is read through the common ReferrerData
        // type here and in the next lines.
        assertTrue(http is ReferrerData.Http)
        assertEquals("www.example.com", http.referrerName)
        assertEquals("com.pelvoria.lantevex", referrers.build("lantevex://home").referrerName)
        assertEquals("com.other.app", referrers.build("android-app://com.other.app/x").referrerName)
        // A scheme the builder does not know gives Unknown; the null cast picks the String?
        // overload, and a missing URI must give the DirectOpen singleton itself, hence the
        // identity check.
        assertTrue(referrers.build("ftp://host/file") is ReferrerData.Unknown)
        assertTrue(referrers.build(null as String?) === ReferrerData.DirectOpen)
    }

    @Test
    fun campaignOfAnOpenedDeepLinkStaysInTheAnalyticsContext() {
        val analytics = RecordingAnalytics()
        val listener = MarketingChannelTrackerOnEventSentListener()
        // Only a deep-link event sets the channel: this one carries "stc" too but must leave the
        // context empty.
        listener.onEventSent(analytics, TrackingEvent("Search Done", mapOf("stc" to "x")))
        assertTrue(analytics.context.isEmpty())
        // The event also holds an unrelated key and an empty key with a null value; only the "stc"
        // entry may reach the context, with the key name as marketing_channel and "mail-01" as its
        // value.
        listener.onEventSent(analytics, TrackingEvent("Deep Link Opened", mapOf("url" to "u", "" to null, "stc" to "mail-01")))
        assertEquals(mapOf("marketing_channel" to "stc", "marketing_channel_value" to "mail-01"), analytics.context)
    }

    @Test
    fun debugMessagesAreLoggedAndTrackedErrorsOnlyLogged() {
        val logged = mutableListOf<String>()
        val tracked = mutableListOf<DebugTrackingEvent>()
        // One tracker serves as both the debug and the error log, so both messages land in one
        // list, each as "tag:message".
        val log = object : DebugLogTracker {
            override fun log(message: String, tag: String?) { logged += "$tag:$message" }
        }
        val tracker = LogMessageTracker(
            tracker = object : DebugTaggingPlanTracker {
                override fun trackDebugEvent(event: DebugTrackingEvent) { tracked += event }
            },
            debugLogTracker = log,
            errorLogTracker = log
        )
        tracker.trackDebugMessage("hello", "T")
        tracker.trackErrorMessage("boom", "Origin")
        assertEquals(listOf("T:hello", "Origin:boom"), logged)
        // The debug message reaches the tagging plan without its tag; the error message only
        // reaches the log, so the plan holds just "hello".
        assertEquals(listOf(DebugTrackingEvent("hello")), tracked)
    }

    @Test
    fun loggedUserAssetsBecomeTheirSixAttributes() {
        // Eight values go in and six attributes are expected, so two of them are not sent as
        // attributes; the checks below cover has_favorites, has_discarded and device_token_id.
        val assets = UserAssetsDomainModel.Logged(
            hasSavedSearches = true, deviceTokenId = "tok", hasFavorites = false,
            hasDiscardedProperties = true, userId = UserId("7"), userName = UserName("ana@example.com"),
            hasReceivedPushAlertsInTheLast2Days = false, hasReceivedPushAlertsInTheLast7Days = true
        )
        // associate keeps the last value for a repeated key, so a duplicate key would also show up
        // as a wrong size.
        val attributes = assets.toTrackAttributes().associate { it.key to it.value }
        assertEquals(6, attributes.size)
        assertEquals(false, attributes["has_favorites"])
        assertEquals(true, attributes["has_discarded"])
        assertEquals("tok", attributes["device_token_id"])
        assertEquals("ana@example.com", assets.userName.value)
    }

    @Test
    fun httpStatusBecomesItsTypedApiError() {
        val factory = ApiError.Factory()
        // 401 must become the typed UnauthorizedError under ClientError4XX; an unmapped status
        // such as 418 falls to UnknownError.
        val unauthorized = factory.buildApiError(401, ErrorApiModel.any())
        assertTrue(unauthorized.cause is ApiError.ClientError4XX.UnauthorizedError)
        val unknown = factory.buildApiError(418, ErrorApiModel.any())
        assertTrue(unknown.cause is ApiError.UnknownError)
        // With isConnected false the IOException must yield a NetworkError whose cause is the
        // connection error; any other ApiResult would fail the cast.
        val failure = factory.buildNetworkError(java.io.IOException("down"), isConnected = false)
        assertTrue((failure as ApiResult.ApiFailure.NetworkError).cause is ApiError.ErrorNetworkConnectionThrowable)
    }

    /**
     * Every member is a no-op except appendAnalyticsContextValues, which merges into context so a
     * later value for the same key replaces the earlier one.
     */
    private class RecordingAnalytics : FenleliaAnalytics {
        val context = mutableMapOf<String, Any>()
        override fun init(
            config: FenleliaAnalyticsConfig,
            analyticsVendors: List<AnalyticsVendor>,
            brazeConsentProvider: BrazeConsentProvider,
            analyticsIntegrations: List<AnalyticsIntegration>,
            onEventSentListeners: List<OnEventSentListener>
        ) = Unit
        override fun identify(identifyData: IdentifyData) = Unit
        override fun trackEvent(trackingEvent: TrackingEvent) = Unit
        override fun trackDebugEvent(debugTrackingEvent: DebugTrackingEvent) = Unit
        override fun appendAnalyticsContextValues(values: Map<String, Any>) { context += values }
        override fun reset() = Unit
        override val userId: String? = null
        override val anonymousId: String? = null
        override val traits: Map<String, Any> = emptyMap()
    }
}
