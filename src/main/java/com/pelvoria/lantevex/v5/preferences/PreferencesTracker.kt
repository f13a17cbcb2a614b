/*
 * Sends two preferences-related signals to the tagging-plan tracker: a menu screen view and a
 * recommender-app click.
 */
package com.pelvoria.lantevex.v5.preferences

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

class PreferencesTracker(
        private val tracker: TaggingPlanTracker
) {

    fun trackPageViewed() {
        tracker.track(Screen.MenuViewed())
    }

    fun trackRecommenderApp() {
        tracker.track(Event.RecommenderAppClicked)
    }
}
