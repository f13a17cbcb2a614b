/*
 * Success results of the duplicate-ads send: at least one message went out, or there were no ad
 * ids to send to.
 */
package com.fenlelia.lantevex.contact.domain.usecase

sealed class SendContactToDuplicateAdsUseCaseSuccess {
    data object AtLeastOneDuplicateAdContactSent : SendContactToDuplicateAdsUseCaseSuccess()
    data object EmptyDuplicateAdsPropertyId : SendContactToDuplicateAdsUseCaseSuccess()
}
