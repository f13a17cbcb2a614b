/*
 * Sends the shared favorites list screen's analytics events to TaggingPlanTracker. The list being
 * opened from its link is sent with referrer data built from that same URL. The other events cover
 * a generic error, the share button and the new-search button.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.tracker

import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.sharedfavoritesui.list.model.SharedUrlUiModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.CampaignParameter
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack
import com.zalsafen.lantevex.tracking.model.favorites.EventFavoritesLists

class FavoritesSharedListTracker(
    private val tracker: TaggingPlanTracker,
    private val referrerDataBuilder: ReferrerDataBuilder
) {

    /**
     * The shared list is opened from its link; the link's stc, when it has one, is the campaign.
     */
    fun trackSharedListDeepLinkOpened(sharedUrl: SharedUrlUiModel) {
        tracker.track(
            Event.DeepLinkOpened(
                url = sharedUrl.url,
                referrerData = referrerDataBuilder.build(sharedUrl.url),
                marketplaceTrack = sharedUrl.stc.takeIf { it.isNotEmpty() }?.let {
                    // Reached only for a non-empty stc. An empty one, which SharedUrlUiMapper
                    // gives for a link without &stc=, leaves marketplaceTrack null rather than
                    // sending a campaign with an empty value.
                    MarketplaceTrack(CampaignParameter.STC, it)
                }
            )
        )
    }

    fun trackGenericError() {
        tracker.track(Event.GenericError(Event.GenericError.Where.Favorites))
    }

    fun trackShareFavoritesListClicked() {
        tracker.track(EventFavoritesLists.ShareFavoritesListClicked)
    }

    fun trackNewSearchButtonClicked() {
        tracker.track(EventFavoritesLists.NewSearchButtonClicked)
    }
}
