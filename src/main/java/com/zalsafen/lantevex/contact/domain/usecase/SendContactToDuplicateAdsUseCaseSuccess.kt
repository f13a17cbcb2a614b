/*
 * The two success outcomes: nothing to send, or at least one send succeeded.
 */
package com.zalsafen.lantevex.contact.domain.usecase

sealed class SendContactToDuplicateAdsUseCaseSuccess {
    data object EmptyDuplicateAdsPropertyId : SendContactToDuplicateAdsUseCaseSuccess()
    data object AtLeastOneDuplicateAdContactSent : SendContactToDuplicateAdsUseCaseSuccess()
}
