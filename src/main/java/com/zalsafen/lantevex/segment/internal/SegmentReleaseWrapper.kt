/*
 * Wraps a Segment Analytics client for release builds. Tracking, reset and identify calls are each
 * handed to the consents manager as callbacks keyed on the "Segment" vendor, and only those
 * callbacks reach analytics. Subclasses supply the Analytics instance and its initialized flag;
 * before initialization, a random UUID serves as the anonymous ID and environment attributes are
 * empty. Identify adds an "ssf" flag and device context to the traits. When "adobe" is allowed and
 * a visitor ID exists, it then syncs an MD5 of the lowercased email to the marketing cloud.
 */
package com.zalsafen.lantevex.segment.internal

import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.base.rx.applySchedulers
import com.zalsafen.lantevex.base.utils.extensions.subscribeAndLog
import com.zalsafen.lantevex.consents.base.isVendorAllowed
import com.zalsafen.lantevex.segment.base.SegmentWrapper
import com.zalsafen.lantevex.tracking.Sdrn
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.ValueMap
import com.segment.analytics.android.middlewares.mcvid.MCVIDAuthState
import com.segment.analytics.android.middlewares.mcvid.MarketingCloudMiddleware
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

abstract class SegmentReleaseWrapper(
    internal val marketingCloudMiddleware: MarketingCloudMiddleware,
    private val consentsManager: ConsentsManager
) : SegmentWrapper {
    abstract val analytics: Analytics
    abstract val isInitialized: Boolean
    /**
     * Lazy, so every pre-initialization call on this wrapper returns the same UUID.
     */
    private val randomUUID by lazy { UUID.randomUUID() }

    override fun getAnonymousUserId(): String {
        return if (isInitialized) {
            // Once initialized, a missing context or anonymous ID throws instead of falling back
            // to the UUID.
            analytics.analyticsContext?.traits()?.anonymousId()
                ?: throw IllegalStateException("Segment instance has not been initialized")
        } else {
            randomUUID.toString()
        }
    }

    override fun getEnvironmentAttributes(): Map<String, Any?> =
        if (isInitialized) attributesMap else emptyMap()

    override fun track(eventName: String, properties: Map<String, Any?>?, version: Int) {
        consentsManager.setOnVendorConsentDefined("Segment") {
            // Null properties stay null; otherwise the map is copied into a Properties object.
            val props = properties?.let {
                Properties().apply {
                    putAll(it)
                }
            }
            analytics.track(eventName, props, buildOptions(version))
        }
    }

    override fun reset() {
        consentsManager.setOnVendorConsentDefined("Segment") {
            analytics.reset()
        }
    }

    override fun identify(sdrn: Sdrn, userEmail: String, traits: Traits?) {
        consentsManager.setOnVendorConsentDefined("Segment") {
            val traitsProcessed = traits?.let {
                // The flag is set first, then the context attributes are added, so same-named keys
                // in the traits are overwritten.
                setDeviceAttributes(setDmpForwardAllowed(it))
            }
            analytics.identify(sdrn.value, traitsProcessed, null)
            // Both adobe consent and a visitor ID are required; sync reads the visitor ID again
            // itself.
            if (consentsManager.isVendorAllowed("adobe") && marketingCloudMiddleware.visitorId != null) {
                sync(userEmail)
            }
        }
    }

    // == Traits ==
    internal fun setDmpForwardAllowed(traits: Traits): Traits {
        // "0" when adobe is allowed, "1" otherwise; the traits are mutated in place and returned
        // for chaining.
        traits.put(
            "ssf",
            if (consentsManager.isVendorAllowed("adobe")) "0" else "1"
        )
        return traits
    }

    internal fun setDeviceAttributes(traits: Traits): Traits {
        traits.putAll(attributesMap)
        return traits
    }

    /**
     * Rebuilt from the current analytics context on each read; the getter itself does not check
     * isInitialized.
     */
    private val attributesMap: Map<String, Any?>
        get() {
            val analyticsContext = analytics.analyticsContext
            return mapOf(
                "context_app_version" to analyticsContext.getValueMap("app").get("version"),
                "context_locale" to analyticsContext.get("locale"),
                "context_os_version" to analyticsContext.getValueMap("os").get("version"),
                "platform" to "app_android",
                "environment" to "Production",
            )
        }

    // == Adobe sync ==
    fun sync(userEmail: String) {
        Completable.fromAction {
            val mcidClient = marketingCloudMiddleware.client

            // Without a client the action does nothing and completes normally.
            if (mcidClient != null) {
                val mcvid = marketingCloudMiddleware.visitorId
                mcidClient.idSync(
                    mcvid,
                    "hashed_email",
                    userEmail.lowercase(Locale.getDefault()).md5(),
                    MCVIDAuthState.MCVIDAuthStateAuthenticated
                )
            }
        }.applySchedulers().subscribeAndLog()
    }

    private fun String.md5(): String? {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(this.toByteArray(Charsets.UTF_8))
            // Each byte becomes two lowercase hex digits, so a byte of -1 gives "ff" and the
            // 16-byte digest gives 32 characters.
            bytes.joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            Timber.e(e, "Error converting email to MD5")
            null
        }
    }

    // == Other ==
    private fun buildOptions(version: Int): Options {
        val options = Options()
        // For version 3, this yields the context entry "protocols" set to {"event_version": 3}.
        val eventVersion = ValueMap().apply { put("event_version", version) }
        options.putContext("protocols", eventVersion)
        return options
    }
}
