/*
 * Lists the states the info view model can emit; ViewLoaded is the only one.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel

sealed class ValuationInfoState {
    object ViewLoaded : ValuationInfoState()
}
