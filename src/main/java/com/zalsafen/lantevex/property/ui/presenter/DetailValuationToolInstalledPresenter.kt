/*
 * Implements the valuation tool entry point. It records a landing click for the given position,
 * then opens the property assessment screen.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker.SearchPropertyValuationTracker

class DetailValuationToolInstalledPresenter(
    private val navigation: PropertyAssessmentNavigation,
    private val tracker: SearchPropertyValuationTracker
) : DetailValuationToolPresenter {

    override fun onGoToValuationTool(position: String) {
        tracker.trackLandingClicked(position)
        navigation.openPropertyAssessment()
    }
}
