/*
 * Supplies image resource ids to the messaging library. Every value comes from
 * DefaultMessagingImageResourceProvider except the avatar placeholder.
 */
package com.zalsafen.lantevex.messaging.view.components

import com.fenlelia.messaging.core.common.ui.utils.DefaultMessagingImageResourceProvider
import com.zalsafen.lantevex.messaging.R

class MessagingImageResourceProvider : com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider {
    /**
     * Each getter creates a new DefaultMessagingImageResourceProvider on every read and does not
     * share one instance.
     */
    override val attachment: Int
        get() = DefaultMessagingImageResourceProvider().attachment

    override val brokenAttachment: Int
        get() = DefaultMessagingImageResourceProvider().brokenAttachment

    override val downloadAttachment: Int
        get() = DefaultMessagingImageResourceProvider().downloadAttachment

    override val fallbackAttachment: Int
        get() = DefaultMessagingImageResourceProvider().fallbackAttachment

    override val placeHolderAd: Int
        get() = DefaultMessagingImageResourceProvider().placeHolderAd

    override val placeHolderAttachment: Int
        get() = DefaultMessagingImageResourceProvider().placeHolderAttachment

    /**
     * This is the only value not taken from the defaults. It points at this module's profile icon.
     */
    override val placeHolderAvatar: Int
        get() = R.drawable.icon_profile_message_l

    override val attachmentError: Int
        get() = DefaultMessagingImageResourceProvider().attachmentError
}
