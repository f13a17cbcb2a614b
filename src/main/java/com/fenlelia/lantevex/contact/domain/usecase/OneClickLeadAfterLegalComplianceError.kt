/*
 * Error type for one-click leads sent after legal compliance, holding the cause.
 */
package com.fenlelia.lantevex.contact.domain.usecase

sealed class OneClickLeadAfterLegalComplianceError {
    class CannotSentOneClickLeadAfterLegalCompliance(val error: Throwable) : OneClickLeadAfterLegalComplianceError()
}
