/*
 * Implements the valuation-tool action by recording a landing click with the given position and
 * then opening the property assessment navigation. It emits no side effects and holds no state.
 */
package com.zalsafen.lantevex.property.ui.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker.SearchPropertyValuationTracker

class DetailValuationToolInstalledViewModel(
    private val navigation: PropertyAssessmentNavigation,
    private val tracker: SearchPropertyValuationTracker
) : BaseViewModel<Nothing, Nothing, Nothing>(), DetailValuationToolViewModel {

    /**
     * Tracking comes before navigation so the click is recorded even as the screen changes.
     */
    override fun onGoToValuationTool(position: String) {
        tracker.trackLandingClicked(position)
        navigation.openPropertyAssessment()
    }

}
