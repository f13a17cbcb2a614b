/*
 * Supplies the resources for conversation alerts, returning the same background and text styles
 * whatever alert type is passed. The class is open, so a subclass can override a getter to vary
 * the result by type.
 */
package com.fenlelia.messaging.core.common.ui.utils

import com.fenlelia.messaging.core.R

/**
 * Default class for [com.fenlelia.messaging.core.common.ui.utils.MessagingConversationAlertResourceProvider]
 * which provides the default resources for all the resource identifiers.
 */
open class DefaultMessagingConversationAlertResourceProvider : MessagingConversationAlertResourceProvider {

    override fun getBackgroundDrawable(type: String): Int {
        // The id returned here is a color resource, not a drawable.
        return R.color.mc_conversation_alert_background_color
    }

    override fun getTitleStyle(type: String): Int {
        return R.style.mcConversationAlertTitleStyle
    }

    override fun getTextStyle(type: String): Int {
        return R.style.mcConversationAlertTextStyle
    }

    override fun getActionTextStyle(type: String): Int {
        return R.style.mcConversationAlertActionStyle
    }
}
