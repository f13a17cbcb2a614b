/*
 * Declares the drawable resource IDs the messaging UI needs: avatar, attachment and ad
 * placeholders, attachment states and a fallback image.
 */
package com.fenlelia.messaging.core.common.ui.utils

import androidx.annotation.DrawableRes

interface MessagingImageResourceProvider {
    @get:DrawableRes
    val placeHolderAvatar: Int

    @get:DrawableRes
    val placeHolderAttachment: Int

    @get:DrawableRes
    val attachment: Int

    @get:DrawableRes
    val brokenAttachment: Int

    @get:DrawableRes
    val attachmentError: Int

    @get:DrawableRes
    val downloadAttachment: Int

    @get:DrawableRes
    val placeHolderAd: Int

    @get:DrawableRes
    val fallbackAttachment: Int
}
