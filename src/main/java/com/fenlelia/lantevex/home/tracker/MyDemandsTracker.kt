/*
 * Records a deep-link-opened event for the my demands link, with a different XTOR campaign tag for
 * logged-in users and for guests. Each method builds referrer data from the optional referrer
 * string and wraps its fixed tag in a MarketplaceTrack. It then sends one DeepLinkOpened event
 * through the tagging plan tracker.
 */
package com.fenlelia.lantevex.home.tracker

import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.CampaignParameter
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack

@OpenClassOnDebug
class MyDemandsTracker(
    private val tracker: TaggingPlanTracker,
    private val referrerDataBuilder: ReferrerDataBuilder
) {

    /**
     * Nothing here checks the login state, so the caller must choose between this method and the
     * guest variant.
     */
    fun trackMyDemandsWhenUserIsLogged(uri: String, referrer: String?) {
        val referrerData = referrerDataBuilder.build(referrer)
        val track = MarketplaceTrack(
            CampaignParameter.XTOR,
            "PN-10000-[internal]-[alertas]-[NA]-[NA]-[NA]"
        )
        tracker.track(
            Event.DeepLinkOpened(
                uri,
                referrerData,
                track
            )
        )
    }

    /**
     * Same flow as the logged-in method; only the campaign tag string differs.
     */
    fun trackMyDemandsWhenUserIsGuest(uri: String, referrer: String?) {
        val referrerData = referrerDataBuilder.build(referrer)
        val track = MarketplaceTrack(
            CampaignParameter.XTOR,
            "PN-10002-[internal]-[alertasautomaticas]-[NA]-[NA]-[NA]"
        )
        tracker.track(
            Event.DeepLinkOpened(
                uri,
                referrerData,
                track
            )
        )
    }
}
