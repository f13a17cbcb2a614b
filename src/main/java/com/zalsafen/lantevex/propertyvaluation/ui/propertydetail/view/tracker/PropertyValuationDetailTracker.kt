/*
 * Sends tagging plan events for the property detail flow, choosing for each step between a
 * valuation tool variant and a sell-with-agency variant. Each method compares source with
 * "ValuationTool", and any other value, including null, goes to the sell-with-agency event. The
 * tracker keeps no state beyond the injected TaggingPlanTracker.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker

import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationInfoUiModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Page

class PropertyValuationDetailTracker(private val tracker: TaggingPlanTracker) {
    fun trackModalClosed(source: String?) {
        when (source) {
            "ValuationTool" ->
                tracker.track(
                    PropertyValuationCloseModalClicked()
                )
            else ->
                tracker.track(
                    SellWithAgencyCloseModalClicked()
                )
        }
    }

    /**
     * The valuation branch reuses PropertyValuationConfigurationViewed and sets
     * PROPERTY_VALUATION_SELECT_PROPERTY as its page.
     */
    fun trackPropertySelectViewed(locationLevelsTracking: Map<String, String>, source: String?) {
        when (source) {
            "ValuationTool" ->
                tracker.track(
                    PropertyValuationConfigurationViewed(locationLevelsTracking, Page.PROPERTY_VALUATION_SELECT_PROPERTY)
                )
            else ->
                tracker.track(
                    SellWithAgencySelectViewed(locationLevelsTracking, Page.MANDATES_AGENCY_SELECT_PROPERTY)
                )
        }
    }

    /**
     * For valuation this sends the same event class as the select step, told apart only by the
     * PROPERTY_VALUATION_PROPERTY_FEATURES page.
     */
    fun trackPropertyConfigurationViewed(
        locationLevelsTracking: Map<String, String>,
        source: String?
    ) {
        when (source) {
            "ValuationTool" ->
                tracker.track(
                    PropertyValuationConfigurationViewed(locationLevelsTracking, Page.PROPERTY_VALUATION_PROPERTY_FEATURES)
                )
            else ->
                tracker.track(
                    SellWithAgencyFeaturesViewed(locationLevelsTracking, Page.MANDATES_AGENCY_PROPERTY_FEATURES)
                )
        }
    }

    /**
     * valuationInfoUiModel is passed to either event class, so the property details are sent
     * alongside the location levels.
     */
    fun trackPropertyReasonViewed(
        locationLevelsTracking: Map<String, String>,
        valuationInfoUiModel: ValuationInfoUiModel,
        source: String?
    ) {
        when (source) {
            "ValuationTool" ->
                tracker.track(
                    PropertyValuationInterestViewed(locationLevelsTracking, valuationInfoUiModel)
                )
            else ->
                tracker.track(
                    SellWithAgencyInterestViewed(locationLevelsTracking, valuationInfoUiModel)
                )
        }
    }

    /**
     * userIntention and configuration are forwarded unchanged; the valuation variant sends them as
     * label and configuration.
     */
    fun trackGetValuationEvent(userIntention: String, configuration: String, source: String?) {
        when (source) {
            "ValuationTool" ->
                tracker.track(
                    PropertyValuationSimulationClicked(userIntention, configuration)
                )
            else ->
                tracker.track(
                    SellWithAgencySimulationClicked(userIntention, configuration)
                )
        }
    }
}
