/*
 * Builds a TrustSignals object for the given partner id from a trust-signals API result.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.dto.TrustSignalsApiResult
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals

class TrustSignalsMapper {
    /**
     * The rating and reply time are read directly. The verification, member-since and location
     * fields become null when the result has no user.
     */
    fun apply(result: TrustSignalsApiResult, partnerId: String) =
        TrustSignals(
            partnerId = partnerId,
            ratingAverage = result.rating.average,
            amountReviews = result.rating.amount,
            replyTime = result.replyTime.localized,
            isVerified = result.user?.isVerified,
            memberSince = result.user?.memberSince,
            location = result.user?.location
        )
}
