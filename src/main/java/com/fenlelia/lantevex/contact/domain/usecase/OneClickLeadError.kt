/*
 * Failure outcomes of OneClickLeadUseCase: feature disabled, consent required, or a failed send
 * with its cause.
 */
package com.fenlelia.lantevex.contact.domain.usecase

sealed class OneClickLeadError {
    data object LegalComplianceNeeded : OneClickLeadError()
    data object OneClickLeadDisabled : OneClickLeadError()
    class CannotSentOneClickLead(val error: Throwable) : OneClickLeadError()
}
