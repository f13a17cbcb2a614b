/*
 * Holds only a tracker and forwards the view-shown signal to it; all three base type arguments are
 * Nothing.
 */
package com.zalsafen.lantevex.mortgage.view.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.mortgage.view.tracker.MortgageTracker

class WebViewMortgageViewModel(
    private val tracker: MortgageTracker
) : BaseViewModel<Nothing, Nothing, Nothing>() {

    fun onViewShown() {
        tracker.trackOnViewShown()
    }
}
