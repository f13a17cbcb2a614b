/*
 * Lists the three steps the valuation detail flow moves between, in the order they are shown.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.viewmodel

sealed class PropertyValuationDetailState {
    data object SelectProperty : PropertyValuationDetailState()
    data object PropertyCharacteristics : PropertyValuationDetailState()
    data object ValuationReason : PropertyValuationDetailState()
}
