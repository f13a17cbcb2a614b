/*
 * Failures of the in-call one-click lead: a wrapped Throwable, or a required user confirmation.
 */
package com.fenlelia.lantevex.domain.usecase

sealed class SendOneClickLeadInCallError {
    class CannotSentOneClickLeadInCall(val error: Throwable) : SendOneClickLeadInCallError()

    data object OneClickLeadInCallConfirmationNeeded : SendOneClickLeadInCallError()
}
