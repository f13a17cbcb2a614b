package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.dto.TrustSignalsApiResult
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals

class TrustSignalsMapper {
    /**
     * The partner id is stored as the email. User details are null whenever the result carries no
     * user.
     */
    fun apply(result: TrustSignalsApiResult, partnerId: String) =
        TrustSignals(
            email = partnerId,
            rating = result.rating.average,
            ratingCount = result.rating.amount,
            timeToReply = result.replyTime.localized,
            isVerified = result.user?.isVerified,
            memberSince = result.user?.memberSince,
            city = result.user?.location
        )
}
