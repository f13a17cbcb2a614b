/*
 * Turns screen-view tracking events into impressions sent through an S2SAgent, gated by consent.
 * track first asks the consents manager whether this vendor is Allowed. It then keeps only events
 * whose name ends in the viewed suffix and reads their page_name property. Next it builds the
 * agent on first use and sends one impression carrying the app version and page name. The agent
 * field is the only mutable state. Failures in creating the agent or sending are caught and
 * logged, not thrown.
 */
package com.fenlelia.android.analytics.gfk

import android.content.Context
import com.fenlelia.android.analytics.debug.Logger
import com.fenlelia.android.analytics.track.TrackingEvent
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes
import com.cyvinex.s2s.s2sagent.S2SAgent
import java.util.HashMap

internal open class GFKAnalyticsVendorImpl(
    private val applicationContext: Context,
    private val consentsManager: ConsentsManager,
    private val log: Logger? = null,
    private val gFKConfig: GFKConfig
) : GFKAnalyticsVendor {
    private var agent: S2SAgent? = null

    override val vendorPurposes: List<Purpose>
        get() = CookieVendorPurposes.GFK.purposes

    override fun track(trackingEvent: TrackingEvent) {
        // Consent is checked on every call, so revoked consent stops tracking while the created
        // agent is kept.
        if (!isAllowed()) {
            log?.d("GFKAnalyticsVendor::exiting due is not allowed")
            return
        }
        eventToPageNameMapper(trackingEvent)?.let { pageName ->
            trackPageName(pageName)
        }
    }

    private fun eventToPageNameMapper(trackingEvent: TrackingEvent): String? {
        // Example: "HomeViewed" with page_name "home" gives "home"; "HomeClicked", or a viewed
        // event without page_name, gives null and nothing is sent.
        return if (trackingEvent.name.endsWith(EVENT_VIEWED_SUFFIX)) {
            trackingEvent.properties[PAGE_NAME_PROPERTY]?.toString()
        } else {
            null
        }
    }

    private fun trackPageName(pageName: String) {
        initS2SAgent()
        val customParams: HashMap<String, String> = createCustomParams(pageName)
        runCatching {
            agent?.impression(CONTENT_ID_DEFAULT_VALUE, customParams)
        }.onSuccess {
            log?.d("GFKAnalyticsVendor::tracking success = ($customParams)")
        }.onFailure { exception ->
            log?.e("GFKAnalyticsVendor::tracking error = ($exception)")
        }
    }

    private fun createCustomParams(pageName: String): HashMap<String, String> {
        return hashMapOf(
            C1_PARAMETER_KEY to gFKConfig.appVersion,
            C2_PARAMETER_KEY to pageName
        )
    }

    override fun isAllowed(): Boolean {
        return consentsManager.getVendorStatus(this) == ConsentStatus.Allowed
    }

    private fun initS2SAgent() {
        // A failed creation leaves agent null, so creation is tried again on the next tracked
        // page.
        if (!gFKIsInitialized()) {
            runCatching {
                agent = S2SAgent(getUrl(), gFKConfig.mediaId, applicationContext)
            }.onSuccess {
                log?.d("GFKAnalyticsVendor::initS2SAgent agent created")
            }.onFailure { exception ->
                log?.e("GFKAnalyticsVendor::initS2SAgent error = ($exception)")
            }
        }
    }

    private fun gFKIsInitialized(): Boolean = agent != null

    /**
     * Every environment other than PRODUCTION uses the preproduction config URL.
     */
    private fun getUrl(): String = when (gFKConfig.environment) {
        GFKConfig.GFKEnvironment.PRODUCTION -> PRODUCTION_URL
        else -> PREPRODUCTION_URL
    }
}
