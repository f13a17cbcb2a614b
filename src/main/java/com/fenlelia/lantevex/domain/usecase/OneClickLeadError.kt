/*
 * Reasons a one-click lead is not sent: compliance pending, feature off, or a failed send.
 */
package com.fenlelia.lantevex.domain.usecase

sealed class OneClickLeadError {
    data object LegalComplianceNeeded : OneClickLeadError()
    data object OneClickLeadDisabled : OneClickLeadError()
    class CannotSentOneClickLead(val error: Throwable) : OneClickLeadError()
}
