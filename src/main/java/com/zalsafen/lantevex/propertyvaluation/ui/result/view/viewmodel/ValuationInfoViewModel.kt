/*
 * Emits ValuationInfoState.ViewLoaded through the inherited emitSuccess each time onViewShown
 * runs; the Nothing type argument admits no values.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

class ValuationInfoViewModel : BaseViewModel<ValuationResultError, Nothing, ValuationInfoState>() {

    /**
     * lifecycle
     */

    fun onViewShown() {
        emitSuccess(ValuationInfoState.ViewLoaded)
    }
}
