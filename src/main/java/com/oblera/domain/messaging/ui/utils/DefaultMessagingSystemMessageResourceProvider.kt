/*
 * Returns fixed resource ids for drawing system messages: backgrounds, text styles for header,
 * body, subtext and link, and an image color, all ignoring the subType argument.
 */
package com.oblera.domain.messaging.ui.utils

import com.oblera.domain.messaging.ui.R

class DefaultMessagingSystemMessageResourceProvider : MessagingSystemMessageResourceProvider {
    override fun getLinearLayoutBackgroundDrawable(subType: String): Int =
        R.drawable.mc_conversation_system_message_background

    override fun getHeaderStyle(subType: String): Int =
        R.style.mcConversationSystemMessageHeader

    override fun getTextStyle(subType: String): Int =
        R.style.mcConversationSystemMessageText

    override fun getSubTextStyle(subType: String): Int =
        R.style.mcConversationSystemMessageSubText

    override fun getLinkBackgroundDrawable(subType: String): Int =
        R.drawable.mc_conversation_system_message_link_background

    override fun getLinkStyle(subType: String): Int =
        R.style.mcConversationSystemMessageLink

    /**
     * This is a color resource id, not a resolved color value, so callers must resolve it against
     * a Context or Resources before applying it as a tint.
     */
    override fun getImageColor(subType: String): Int =
        R.color.mc_system_message_image_color
}
