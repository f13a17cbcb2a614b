/*
 * Error type for one-click lead sending; its single case carries the causing Throwable.
 */
package com.fenlelia.lantevex.domain.usecase

sealed class SendOneClickLeadError {
    class CannotSendOneClickLeadError(val error: Throwable) : SendOneClickLeadError()
}
