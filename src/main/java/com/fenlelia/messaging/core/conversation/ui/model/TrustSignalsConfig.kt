package com.fenlelia.messaging.core.conversation.ui.model

/**
 * Which of the partner's trust signals the conversation shows; a provider that returns none shows
 * no trust signals at all.
 */
data class TrustSignalsConfig(
    val enableName: Boolean = false,
    val enableAvatarImage: Boolean = false,
    val enableStatus: Boolean = false,
    val enableStatusBullet: Boolean = false,
    val enableRating: Boolean = false,
    val enableStars: Boolean = false,
    val enableReviews: Boolean = false,
    val enableReplyTime: Boolean = false,
    val enableIsVerified: Boolean = false,
    val enableMemberSince: Boolean = false,
    val enableLocation: Boolean = false,
)
