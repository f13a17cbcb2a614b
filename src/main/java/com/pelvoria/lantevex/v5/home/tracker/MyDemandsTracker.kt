/*
 * Records a DeepLinkOpened event for the my-demands link, one method for logged-in users and one
 * for guests. Each builds referrer data from the raw referrer, then sends the URI, that data and
 * an XTOR campaign pair. The two differ only in which campaign constant goes into that pair.
 */
package com.pelvoria.lantevex.v5.home.tracker

import com.zalsafen.lantevex.base.tracker.trackAdditionalParameters.CampaignParameter
import com.zalsafen.lantevex.tracking.ReferrerDataBuilder
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class MyDemandsTracker(
    private val tracker: TaggingPlanTracker,
    private val referrerDataBuilder: ReferrerDataBuilder
) {

    fun trackMyDemandsWhenUserIsLogged(uri: String, referrer: String?) {
        // A null referrer is passed to the builder unchanged, so the builder decides how a missing
        // referrer is handled.
        val referrerData = referrerDataBuilder.build(referrer)
        tracker.track(
            Event.DeepLinkOpened(
                uri,
                referrerData,
                CampaignParameter.XTOR.toPair(PN_MY_DEMANDS_ACCESS)
            )
        )
    }

    fun tackMyDemandsWhenUserIsGuest(uri: String, referrer: String?) {
        val referrerData = referrerDataBuilder.build(referrer)
        tracker.track(
            Event.DeepLinkOpened(
                uri,
                referrerData,
                CampaignParameter.XTOR.toPair(PN_MY_DEMANDS_EXPIRED)
            )
        )
    }

    companion object {
        private const val PN_MY_DEMANDS_ACCESS =
            "PN-10000-[internal]-[alertas]-[NA]-[NA]-[NA]"
        private const val PN_MY_DEMANDS_EXPIRED =
            "PN-10002-[internal]-[alertasautomaticas]-[NA]-[NA]-[NA]"
    }
}
