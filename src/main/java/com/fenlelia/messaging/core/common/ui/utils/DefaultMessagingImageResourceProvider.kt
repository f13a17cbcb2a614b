package com.fenlelia.messaging.core.common.ui.utils

import com.fenlelia.messaging.core.R

/**
 * Default class for [com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider]
 * which provides the default resources for all the defined images throughout the library.
 */
open class DefaultMessagingImageResourceProvider : MessagingImageResourceProvider {

    /**
     * Ad, attachment and fallback placeholders all return the same drawable. Override single
     * methods to tell them apart.
     */
    override fun getPlaceHolderAd(): Int {
        return R.drawable.mc_image_placeholder
    }

    override fun getPlaceHolderAvatar(): Int {
        return R.drawable.mc_avatar_placeholder
    }

    override fun getPlaceHolderAttachment(): Int {
        return R.drawable.mc_image_placeholder
    }

    override fun getFallbackAttachment(): Int {
        return R.drawable.mc_image_placeholder
    }

    override fun getBrokenAttachment(): Int {
        return R.drawable.mc_broken_image
    }

    override fun getDownloadAttachment(): Int {
        return R.drawable.mc_download
    }

    override fun getAttachmentError(): Int {
        return R.drawable.mc_block_white
    }

    override fun getAttachment(): Int {
        return R.drawable.mc_attach_file
    }
}
