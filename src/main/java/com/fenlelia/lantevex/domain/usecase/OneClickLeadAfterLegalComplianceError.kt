/*
 * Failure of a one-click send made after legal compliance, carrying the underlying Throwable.
 */
package com.fenlelia.lantevex.domain.usecase

sealed class OneClickLeadAfterLegalComplianceError {
    class CannotSentOneClickLeadAfterLegalCompliance(val error: Throwable) : OneClickLeadAfterLegalComplianceError()
}
