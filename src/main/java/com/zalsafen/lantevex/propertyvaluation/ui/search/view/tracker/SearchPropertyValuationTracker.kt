/*
 * Turns screen and click callbacks into tagging-plan events and sends them through the injected
 * TaggingPlanTracker. Most methods branch on the source string. The exact value "ValuationTool"
 * picks a property valuation event. Anything else, including null or "SellWithAgency", picks the
 * mandates-agency event. Exit, landing-click and error tracking do not branch and always send
 * their single property valuation event.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker

import com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker.PropertyValuationSimulationButtonClicked.SimulationType
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker.PropertyValuationSimulationButtonClicked.SimulationType.AddressSimulation
import com.zalsafen.lantevex.tracking.TaggingPlanTracker

class SearchPropertyValuationTracker(private val tracker: TaggingPlanTracker) {

    fun trackSearchViewLoaded(source: String) {
        // The comparison is exact and case-sensitive; "valuationtool" falls through to the
        // sell-with-agency event.
        if (source == "ValuationTool") {
            tracker.track(PropertyValuationLandingViewed())
        } else {
            tracker.track(SellWithAgencyLandingViewed())
        }
    }

    fun trackSuggestViewLoaded(source: String) {
        if (source == "ValuationTool") {
            tracker.track(PropertyValuationSuggestViewed())
        } else {
            tracker.track(SellWithAgencySuggestViewed())
        }
    }

    fun trackSuggestViewExit() = tracker.track(BackToValuationClicked())

    /**
     * source may be null here; null is not equal to "ValuationTool", so it records the
     * sell-with-agency click.
     */
    fun trackSearchClicked(
        simulationType: SimulationType,
        source: String?
    ) {
        if (source == "ValuationTool") {
            tracker.track(PropertyValuationSimulationButtonClicked(simulationType))
        } else {
            tracker.track(SellWithAgencySimulationButtonClicked(simulationType))
        }
    }

    fun trackSearchRequestClicked(position: String, source: String?) {
        if (source == "ValuationTool") {
            tracker.track(PropertyValuationRequestClicked(position))
        } else {
            // This branch sends a sell-with-agency simulation click fixed to AddressSimulation and
            // does not record the position.
            tracker.track(SellWithAgencySimulationButtonClicked(AddressSimulation))
        }
    }

    /**
     * This sends the landing event whatever the source, so there is no sell-with-agency version of
     * it.
     */
    fun trackLandingClicked(position: String) = tracker.track(
        PropertyValuationSimulationLandingClicked(position)
    )

    fun trackValuationError(errorReason: String) = tracker.track(
        PropertyValuationError(errorReason)
    )


}
