/*
 * A thin wrapper that sends tagging-plan events for the account preferences area: the MyAccount
 * screen view and clicks on the recommender app, the PTA opener and account deletion. Each method
 * sends exactly one event.
 */
package com.zalsafen.lantevex.preferences

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventPta
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Screen

class PreferencesTracker(private val tracker: TaggingPlanTracker) {
    fun trackPageViewed() {
        tracker.track(Screen.MyAccountViewed())
    }

    fun trackRecommenderApp() {
        tracker.track(Event.RecommenderAppClicked)
    }

    /**
     * The open-click source is fixed to PersonalArea, so every PTA click tracked here is
     * attributed to it.
     */
    fun trackPtaClicked() {
        tracker.track(
            EventPta.Insertion.OpenClicked(
                EventPta.OpenClickSource.PersonalArea,
            ),
        )
    }

    fun trackDeleteUserAccountClicked() {
        tracker.track(EventUser.DeleteUserAccount.Clicked)
    }
}
