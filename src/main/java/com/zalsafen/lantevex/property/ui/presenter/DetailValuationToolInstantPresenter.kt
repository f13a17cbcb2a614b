/*
 * Sends the valuation tool action straight to the property assessment screen through the injected
 * navigation.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation

class DetailValuationToolInstantPresenter(
    private val propertyAssessmentNavigation: PropertyAssessmentNavigation
) : DetailValuationToolPresenter {

    /**
     * The position argument is ignored, so every call opens the same assessment screen.
     */
    override fun onGoToValuationTool(position: String) {
        propertyAssessmentNavigation.openPropertyAssessment()
    }
}
