/*
 * Supplies fixed styling for integration action bubbles: the same style, background drawable and
 * wrap-content height for every integration name, null included.
 */
package com.fenlelia.messaging.core.integration.ui

import android.view.ViewGroup
import com.fenlelia.messaging.core.R

public open class DefaultMessagingIntegrationActionResourceProvider :
    MessagingIntegrationActionResourceProvider {

    override fun getStyle(integrationName: String?): Int {
        return R.style.mcBubbleIntegrationAction
    }

    /**
     * This is the same drawable that the provider bubble resource provider uses.
     */
    override fun getBackgroundDrawable(integrationName: String?): Int {
        return R.drawable.mc_conversation_integration_action_bubble
    }

    override fun getHeight(integrationName: String?): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
