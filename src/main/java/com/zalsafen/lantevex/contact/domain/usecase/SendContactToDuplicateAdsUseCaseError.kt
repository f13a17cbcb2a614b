/*
 * The single failure outcome: no duplicate-ad contact could be sent.
 */
package com.zalsafen.lantevex.contact.domain.usecase

sealed class SendContactToDuplicateAdsUseCaseError {
    data object CannotSendAnyDuplicateAdContact : SendContactToDuplicateAdsUseCaseError()
}
