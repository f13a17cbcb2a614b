/*
 * Error result of the duplicate-ads send, whose only case means every send failed.
 */
package com.fenlelia.lantevex.contact.domain.usecase

sealed class SendContactToDuplicateAdsUseCaseError {
    data object CannotSendAnyDuplicateAdContact : SendContactToDuplicateAdsUseCaseError()
}
