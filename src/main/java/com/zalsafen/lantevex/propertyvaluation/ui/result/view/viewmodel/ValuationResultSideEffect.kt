/*
 * One-off events for the result screen; four are plain objects, and GenerateMandateError alone
 * carries data, a nullable message kept private.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel

sealed class ValuationResultSideEffect {
    object Exit : ValuationResultSideEffect()
    object MandateSent : ValuationResultSideEffect()
    object PhoneError : ValuationResultSideEffect()
    object EmailError : ValuationResultSideEffect()
    data class GenerateMandateError(private val message: String?) : ValuationResultSideEffect()
}
