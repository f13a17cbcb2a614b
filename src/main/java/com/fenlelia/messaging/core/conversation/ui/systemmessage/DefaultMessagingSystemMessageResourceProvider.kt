package com.fenlelia.messaging.core.conversation.ui.systemmessage

import com.fenlelia.messaging.core.R

/**
 * Default implementation for MessagingSystemMessageResourceProvider
 */
open class DefaultMessagingSystemMessageResourceProvider : MessagingSystemMessageResourceProvider {
    /**
     * Every getter ignores subType, so all system messages share one look. Override a getter to
     * vary it by subType.
     */
    override fun getLinearLayoutBackgroundDrawable(subType: String): Int {
        return R.drawable.mc_conversation_system_message_background
    }

    override fun getHeaderStyle(subType: String): Int {
        return R.style.mcConversationSystemMessageHeader
    }

    override fun getTextStyle(subType: String): Int {
        return R.style.mcConversationSystemMessageText
    }

    override fun getSubTextStyle(subType: String): Int {
        return R.style.mcConversationSystemMessageSubText
    }

    override fun getLinkBackgroundDrawable(subType: String): Int {
        return R.drawable.mc_conversation_system_message_link_background
    }

    override fun getLinkStyle(subType: String): Int {
        return R.style.mcConversationSystemMessageLink
    }

    /**
     * Returns a color resource ID, not a resolved color value.
     */
    override fun getImageColor(subType: String): Int {
        return R.color.mc_system_message_image_color
    }
}
