/*
 * Valuation search screen states: showing the use-cases section, or view loaded.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel

sealed class SearchPropertyValuationState {
    object UseCasesSection : SearchPropertyValuationState()

    object ViewLoaded : SearchPropertyValuationState()
}
