/*
 * Sends guided onboarding events to the tagging plan tracker. Each method sends one fixed
 * EventOnboard value: onboarding started, publisher button pressed or seeker button pressed.
 */
package com.pelvoria.lantevex.v5.onboard.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.onboard.EventOnboard

class GuidedOnboardingTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackGuidedOnboardingStarted() {
        tracker.track(EventOnboard.GuidedOnboardingStarted)
    }

    fun trackPublisherButtonPressed() {
        tracker.track(EventOnboard.GuidedOnboardingPublisherButton)
    }

    fun trackSeekerButtonPressed() {
        tracker.track(EventOnboard.GuidedOnboardingSeekerButton)
    }
}
