/*
 * Returns fixed Android resource ids for integration action bubbles, and every method ignores its
 * style argument.
 */
package com.oblera.domain.messaging.ui.utils

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.oblera.domain.messaging.ui.R

class DefaultMessagingIntegrationActionResourceProvider : MessagingIntegrationActionResourceProvider {
    override fun getStyle(style: String): Int =
        R.style.mcBubbleIntegrationAction

    override fun getBackgroundDrawable(style: String): Int =
        R.drawable.mc_conversation_integration_action_bubble

    /**
     * WRAP_CONTENT is a layout-params constant rather than a resource id, so this Int is a height.
     */
    override fun getHeight(style: String): Int =
        WRAP_CONTENT
}
