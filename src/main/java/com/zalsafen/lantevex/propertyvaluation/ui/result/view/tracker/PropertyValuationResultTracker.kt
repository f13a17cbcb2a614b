/*
 * Turns result-screen actions into calls on TaggingPlanTracker, choosing which screen or event to
 * send. Most methods branch on source: only the exact string "ValuationTool" selects the
 * property-valuation variant. Any other value, including null where allowed, selects the
 * sell-with-agency variant. The PTA button instead branches on hasGeos. The class keeps no state
 * between calls.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationRequestDomainModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Page

class PropertyValuationResultTracker(
    private val tracker: TaggingPlanTracker
) {

    /**
     * For "ValuationTool" the agencies list is ignored. Otherwise it is forwarded. In both
     * branches priceMin and priceMax keep their empty defaults.
     */
    fun trackPropertyResultWithGeosViewed(
        locationLevelsTracking: Map<String, String?>,
        propertyValuationRequestDomainModel: PropertyValuationRequestDomainModel,
        source: String,
        agencies: List<String>
    ) {
        // The check is case-sensitive, so "valuationtool" falls to the sell-with-agency branch.
        if (source == "ValuationTool") {
            tracker.track(
                screen = PropertyValuationResultWithGeosViewed(
                    locationLevelsTracking = locationLevelsTracking,
                    propertyValuationRequestDomainModel = propertyValuationRequestDomainModel,
                    page = Page.PROPERTY_VALUATION_RESULT
                )
            )
        } else {
            // The MANDATES_AGENCY_RESULT page is paired with the agency screen. Swapping the Page
            // values would mislabel both screens.
            tracker.track(
                screen = SellWithAgencyResultWithGeosViewed(
                    locationLevelsTracking = locationLevelsTracking,
                    propertyValuationRequestDomainModel = propertyValuationRequestDomainModel,
                    page = Page.MANDATES_AGENCY_RESULT,
                    agencies = agencies
                )
            )
        }
    }

    /**
     * Takes no agencies, so the sell-with-agency without-geos screen never reports agencies.
     */
    fun trackPropertyResultWithoutGeosViewed(
        locationLevelsTracking: Map<String, String?>,
        source: String
    ) {
        if (source == "ValuationTool") {
            tracker.track(
                screen = PropertyValuationResultWithoutGeosViewed(
                    locationLevelsTracking = locationLevelsTracking,
                    page = Page.PROPERTY_VALUATION_RESULT
                )
            )
        } else {
            tracker.track(
                screen = SellWithAgencyResultWithoutGeosViewed(
                    locationLevelsTracking = locationLevelsTracking,
                    page = Page.MANDATES_AGENCY_RESULT
                )
            )
        }
    }

    /**
     * hasGeos picks between two events that share a name and differ only in page_type.
     */
    fun trackPTAButtonClicked(hasGeos: Boolean) {
        if (hasGeos) {
            tracker.track(PTAButtonWithGeosClickedEvent)
        } else {
            tracker.track(PTAButtonWithoutGeosClickedEvent)
        }
    }

    fun trackMakeAnotherValuationClicked() {
        tracker.track(MakeAnotherValuationClicked)
    }

    fun trackInfoLinkClicked() {
        tracker.track(InfoLinkClicked)
    }

    /**
     * source is nullable here. A null value sends SellWithAgencyPrivacyPolicyClicked.
     */
    fun trackPrivacyPolicyClicked(source: String?) {
        if (source == "ValuationTool") {
            tracker.track(PrivacyPolicyClicked)
        } else {
            tracker.track(SellWithAgencyPrivacyPolicyClicked)
        }
    }

    /**
     * Only one of the two collections is used per call: location levels for "ValuationTool",
     * agencies otherwise.
     */
    fun trackValuationContactClicked(
        locationLevelsTracking: Map<String, String?>,
        source: String?,
        agencies: List<String>
    ) {
        // A new event instance is built per click because both variants carry call-specific data.
        if (source == "ValuationTool") {
            tracker.track(PropertyValuationContactClicked(locationLevelsTracking))
        } else {
            tracker.track(SellWithAgencyContactClicked(agencies))
        }
    }
}
