/*
 * Supplies the drawable ids for image placeholders and attachment states. Each getter returns a
 * fixed id and keeps no state or cache. The ad placeholder, attachment placeholder and fallback
 * all return the same image, so a subclass that overrides one of them leaves the other two
 * unchanged.
 */
package com.fenlelia.messaging.core.common.ui.utils

import com.fenlelia.messaging.core.R

/**
 * Default class for [com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider]
 * which provides the default resources for all the defined images throughout the library.
 */
open class DefaultMessagingImageResourceProvider : MessagingImageResourceProvider {

    /**
     * The getter is computed on each read rather than stored, so a subclass override takes effect
     * on every access.
     */
    override val placeHolderAd: Int
        get() {
            return R.drawable.mc_image_placeholder
        }

    override val placeHolderAvatar: Int
        get() {
            return R.drawable.mc_avatar_placeholder
        }

    override val placeHolderAttachment: Int
        get() {
            return R.drawable.mc_image_placeholder
        }

    override val fallbackAttachment: Int
        get() {
            return R.drawable.mc_image_placeholder
        }

    override val brokenAttachment: Int
        get() {
            return R.drawable.mc_broken_image
        }

    override val downloadAttachment: Int
        get() {
            return R.drawable.mc_download
        }

    override val attachmentError: Int
        get() {
            return R.drawable.mc_block_white
        }

    override val attachment: Int
        get() {
            return R.drawable.mc_attach_file
        }
}
