/*
 * Errors for the valuation result view; ErrorView holds an optional message in a private property.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel

sealed class ValuationResultError {

    data class ErrorView(
        private val message: String?
    ) : ValuationResultError()

}
