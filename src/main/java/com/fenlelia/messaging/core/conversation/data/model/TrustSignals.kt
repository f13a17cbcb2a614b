package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.common.ui.utils.Diff

/**
 * What the conversation shows about the partner to build trust: who they are (filled from the
 * stored partner and presence) and what the server tells of them (rating, reviews, reply time,
 * verification, membership and location).
 */
data class TrustSignals(
    val partnerId: String? = null,
    val partnerName: String? = null,
    val partnerProfilePictureUrl: String? = null,
    val partnerStatus: String? = null,
    val ratingAverage: Double? = null,
    val amountReviews: Int? = null,
    val replyTime: String? = null,
    val isVerified: Boolean? = null,
    val memberSince: String? = null,
    val location: String? = null
) : Diff<TrustSignals> {

    // One trust signals block per partner.
    override fun areItemsTheSame(newItem: TrustSignals): Boolean = partnerId == newItem.partnerId

    override fun areContentsTheSame(newItem: TrustSignals): Boolean = this == newItem
}
