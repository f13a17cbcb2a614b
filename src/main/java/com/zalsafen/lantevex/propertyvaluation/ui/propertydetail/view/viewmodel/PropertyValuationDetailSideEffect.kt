/*
 * Names the one-shot events the detail view model sends to the screen, here only exiting.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.viewmodel

sealed class PropertyValuationDetailSideEffect {
    data object Exit : PropertyValuationDetailSideEffect()
}
