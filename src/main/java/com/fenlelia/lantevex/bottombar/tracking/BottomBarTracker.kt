/*
 * Turns a selected bottom-bar tab index into one tagging-plan click event and sends it through the
 * injected tracker, with each private helper sending one fixed event.
 */
package com.fenlelia.lantevex.bottombar.tracking

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class BottomBarTracker(
    private val tracker: TaggingPlanTracker
) {

    /**
     * Indexes outside 0 to 4 match no branch and send nothing, and the mapping depends on tab
     * order, so reordering tabs means updating this too.
     */
    fun onTabSelected(selectedTabIndex: Int) {
        // Tab positions in the bottom bar: search, favourites, notifications, inbox, account
        when (selectedTabIndex) {
            0 -> trackNewSearchClicked()
            1 -> trackMyFavouritesClicked()
            2 -> trackMyNotificationsClicked()
            3 -> trackMyContactedAdsClicked()
            4 -> trackMyAccountClicked()
        }
    }
    
    private fun trackNewSearchClicked() {
        tracker.track(Event.NewSearchButtonClicked)
    }

    private fun trackMyFavouritesClicked() {
        tracker.track(Event.FavouriteListsButtonClicked)
    }

    private fun trackMyNotificationsClicked() {
        tracker.track(Event.MyNotificationsButtonClicked)
    }

    private fun trackMyContactedAdsClicked() {
        tracker.track(Event.ChatButtonClicked)
    }

    private fun trackMyAccountClicked() {
        tracker.track(Event.MyProfileButtonClicked)
    }
}
