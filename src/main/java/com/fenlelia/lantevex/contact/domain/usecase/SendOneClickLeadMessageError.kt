/*
 * Message-level error type whose only case carries the Throwable from a failed one-click lead
 * send.
 */
package com.fenlelia.lantevex.contact.domain.usecase

sealed class SendOneClickLeadMessageError {
    class CannotSendOneClickLeadError(val error: Throwable) : SendOneClickLeadMessageError()
}
