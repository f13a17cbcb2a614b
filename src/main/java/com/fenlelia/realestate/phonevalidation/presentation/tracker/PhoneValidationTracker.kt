/*
 * Provides analytics hooks for the phone validation flow, with one call per screen view, button
 * click, code send or resend, outcome and skip-modal action.
 */
package com.fenlelia.realestate.phonevalidation.presentation.tracker

interface PhoneValidationTracker<E> {
    fun trackPhoneValidationViewed()
    fun trackValidateCodeBySMSClicked()
    fun trackValidateCodeByCallClicked()
    fun trackSendCodeBySMS()
    fun trackSendCodeByCall()
    fun trackCodeBySMSResend()
    fun trackCodeByCallResend()
    fun trackCodeValidationViewed()
    fun trackPhoneValidationSuccess()
    /**
     * E is chosen by the implementer, so the error type recorded is theirs.
     */
    fun trackPhoneValidationError(error: E)
    fun trackSkipValidationModalViewed()
    fun trackSkipValidationOmitClicked()
    fun trackSkipValidationCloseModalClicked()
    fun trackSkipValidationDismissModal()
}
