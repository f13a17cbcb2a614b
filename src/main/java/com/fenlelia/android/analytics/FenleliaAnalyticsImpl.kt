/*
 * Builds one Segment client from the config and sends each identify and track call to Segment and
 * to the vendors the user consents to. init stores the config, vendors, listeners and context
 * values, and gives the vendors hooks before and after Segment is built. The other calls read that
 * stored state. identify, trackEvent and reset queue their work on a single-thread scope, so each
 * job reads consent through the vendors' isAllowed when it runs, not when it was queued. Context
 * values live both here and in Segment's context, so values set before Segment exists still reach
 * it.
 */
package com.fenlelia.android.analytics

import android.content.Context
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.debug.Logger
import com.fenlelia.android.analytics.identify.IdentifyData
import com.fenlelia.android.analytics.integration.AnalyticsIntegration
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.android.analytics.track.TrackingEvent
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends the events to Segment and to the vendors that the user consented to. Each vendor may
 * change an event before it is sent ([AnalyticsVendor.interceptEvent]) and add traits to each
 * identify call; the listeners are told of each event once it is sent. Events are handled one at a
 * time, in the order they were tracked. Calls made before [init] are dropped.
 */
class FenleliaAnalyticsImpl(
    private val context: Context,
    private val captainCrunch: ConsentsManager,
    private val debugLogger: Logger? = null,
) : FenleliaAnalytics {

    /**
     * limitedParallelism(1) lets at most one of this scope's coroutines run at any moment, so
     * currentTraits and the vendors are never touched from two threads at once. SupervisorJob
     * keeps one failing job from cancelling the scope, so later events still run.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    /**
     * Null until init. identify, trackEvent and trackDebugEvent treat null as "not started" and
     * return.
     */
    private var config: FenleliaAnalyticsConfig? = null
    private var vendors: List<AnalyticsVendor> = emptyList()
    private var listeners: List<OnEventSentListener> = emptyList()
    private var brazeConsentProvider: BrazeConsentProvider = BrazeConsentProvider
    private var segment: Analytics? = null
    /**
     * Kept apart from Segment so values given before Segment is built, such as the config's
     * customProperties or an early appendAnalyticsContextValues, are copied into its context once
     * it exists.
     */
    private val contextValues = mutableMapOf<String, Any>()
    /**
     * Holds only the non-null traits of the latest identify. The traits getter hands out a copy.
     */
    private val currentTraits = mutableMapOf<String, Any>()

    /**
     * Set on the caller's thread before the queued identify job runs, so for a moment userId can
     * be newer than traits.
     */
    override var userId: String? = null
        private set

    /**
     * Read live from Segment. It is null when no client was built, which happens with a blank api
     * key or a failed build.
     */
    override val anonymousId: String?
        get() = segment?.analyticsContext?.traits()?.anonymousId()

    override val traits: Map<String, Any>
        get() = currentTraits.toMap()

    override fun init(
        config: FenleliaAnalyticsConfig,
        analyticsVendors: List<AnalyticsVendor>,
        brazeConsentProvider: BrazeConsentProvider,
        analyticsIntegrations: List<AnalyticsIntegration>,
        onEventSentListeners: List<OnEventSentListener>,
    ) {
        this.config = config
        this.vendors = analyticsVendors
        this.listeners = onEventSentListeners
        this.brazeConsentProvider = brazeConsentProvider
        contextValues.putAll(config.customProperties)

        // onInit runs before Segment exists, for example when AppsFlyer keeps this instance.
        // onSegmentInitialized runs only if buildSegment returned a client, so without one
        // AppsFlyer and Braze never start.
        analyticsVendors.forEach { it.onInit(this) }
        segment = buildSegment(config, analyticsVendors)?.also { built ->
            contextValues.forEach { (key, value) -> built.analyticsContext.putValue(key, value) }
            analyticsVendors.forEach { it.onSegmentInitialized(built) }
        }
        analyticsIntegrations.forEach { it.integrate() }
        debugLogger?.d("init: site=${config.site} vendors=${analyticsVendors.size}")
    }

    override fun identify(identifyData: IdentifyData) {
        if (config == null) return
        userId = identifyData.userId
        scope.launch {
            val allowed = allowedVendors()
            allowed.forEach { it.onIdentify(identifyData) }
            val traits = Traits()
            identifyData.email?.let { traits.putEmail(it) }
            // The e-mail goes in first, then the attributes, then the vendor traits. A later key
            // replaces an earlier one: an attribute "plan"="free" followed by a vendor's
            // "plan"="pro" gives "pro". Null attribute values are skipped.
            identifyData.attributes.forEach { attribute ->
                attribute.value?.let { traits.putValue(attribute.name, it) }
            }
            allowed.forEach { vendor -> vendor.appendIdentifyTraits().forEach { (k, v) -> traits.putValue(k, v) } }
            // Cleared rather than merged, so a trait missing from this identify also drops out of
            // traits.
            currentTraits.clear()
            traits.forEach { (k, v) -> if (v != null) currentTraits[k] = v }
            segment?.identify(identifyData.userId, traits, Options())
            debugLogger?.d("identify: ${identifyData.userId} traits=$currentTraits")
        }
    }

    override fun trackEvent(trackingEvent: TrackingEvent) {
        val config = config ?: return
        scope.launch {
            // The three keys are added after the event's own properties, so they replace
            // same-named ones. For example, vertical REAL_ESTATE is sent as "real_estate".
            var event = trackingEvent.copy(
                properties = trackingEvent.properties + mapOf(
                    "site" to config.site,
                    "vertical" to config.vertical.name.lowercase(),
                    "event_version" to trackingEvent.version,
                ),
            )
            // Each allowed vendor gets the event returned by the one before it, in list order. The
            // last result is what Segment, the log and the listeners see.
            allowedVendors().forEach { event = it.interceptEvent(event) }
            val properties = Properties()
            // Null values are left out for Segment only. Listeners still get the event with its
            // nulls.
            event.properties.forEach { (k, v) -> if (v != null) properties.putValue(k, v) }
            segment?.track(event.name, properties)
            debugLogger?.d("track: ${event.name} ${event.properties}")
            // Listeners run inside the job. If one calls appendAnalyticsContextValues, as the
            // marketing-channel listener does, the change applies to the events queued after it.
            listeners.forEach { it.onEventSent(this@FenleliaAnalyticsImpl, event) }
        }
    }

    override fun trackDebugEvent(debugTrackingEvent: DebugTrackingEvent) {
        if (config?.debug == true) {
            debugLogger?.d("debug: ${debugTrackingEvent.debugEventInfo}")
        }
    }

    /**
     * Runs on the caller's thread, not in the scope. A repeated key overwrites the earlier value
     * in both maps.
     */
    override fun appendAnalyticsContextValues(values: Map<String, Any>) {
        contextValues.putAll(values)
        segment?.let { built -> values.forEach { (key, value) -> built.analyticsContext.putValue(key, value) } }
    }

    /**
     * Has no config check. userId clears at once, while the traits, Segment and vendor resets wait
     * behind any queued jobs.
     */
    override fun reset() {
        userId = null
        scope.launch {
            currentTraits.clear()
            segment?.reset()
            vendors.forEach { it.reset() }
        }
    }

    private fun allowedVendors(): List<AnalyticsVendor> = vendors.filter { it.isAllowed() }

    private fun buildSegment(config: FenleliaAnalyticsConfig, vendors: List<AnalyticsVendor>): Analytics? {
        // A blank key means no Segment client at all, not an error.
        if (config.apiKey.isBlank()) return null
        // Any exception while building is logged and becomes null, so init goes on without
        // Segment.
        return runCatching {
            var builder = Analytics.Builder(context, config.apiKey)
                .logLevel(if (config.debug) Analytics.LogLevel.INFO else Analytics.LogLevel.NONE)
            backendUrl()?.let { builder = builder.connectionFactory(LocalConnectionFactory(it)) }
            // Each vendor gets the builder returned by the previous vendor.
            vendors.forEach { builder = it.configureSegmentBuilder(builder) }
            builder.build()
        }.onFailure { debugLogger?.e("Segment could not start: $it") }.getOrNull()
    }

    /** Where the app's servers are answered on this machine (see the back-end replacement), if set. */
    private fun backendUrl(): String? = System.getProperty("lantevex.backend.url")?.takeIf { it.isNotBlank() }

    /** Sends Segment's settings and upload calls to [baseUrl], keeping their paths. */
    private class LocalConnectionFactory(private val baseUrl: String) : ConnectionFactory() {
        override fun openConnection(url: String): HttpURLConnection {
            // A trailing slash on baseUrl is trimmed. A call to path /v1/batch with query a=1 goes
            // to baseUrl + "/segment/v1/batch?a=1", and the original host is dropped.
            val path = URL(url).let { it.path + (it.query?.let { q -> "?$q" } ?: "") }
            return super.openConnection(baseUrl.trimEnd('/') + "/segment" + path)
        }
    }
}
