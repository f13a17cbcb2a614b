package com.oblera.domain.messaging.ui.model

/**
 * Switches for each trust signal element; every flag defaults to true, so a default instance shows
 * all of them.
 */
class TrustSignalsConfig (
    val enableName: Boolean = true,
    val enableAvatarImage: Boolean = true,
    val enableStatus: Boolean = true,
    val enableStatusBullet: Boolean = true,
    val enableRating: Boolean = true,
    val enableStars: Boolean = true,
    val enableReviews: Boolean = true,
    val enableReplyTime: Boolean = true
)
