package com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.dto

/**
 * The trust signals of a partner as the server returns them.
 */
data class TrustSignalsApiResult(
    val rating: Rating,
    val replyTime: ReplyTime,
    val user: User? = null
) {
    data class Rating(
        val average: Double? = null,
        val amount: Int? = null
    )

    data class ReplyTime(
        val localized: String? = null
    )

    data class User(
        val isVerified: Boolean? = null,
        val memberSince: String? = null,
        val location: String? = null
    )
}
