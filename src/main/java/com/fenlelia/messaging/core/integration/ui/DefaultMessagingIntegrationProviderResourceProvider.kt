/*
 * Supplies fixed styling for integration provider bubbles for any integrationName: its own
 * provider style, wrap-content height, and the background drawable the action resource provider
 * also uses.
 */
package com.fenlelia.messaging.core.integration.ui

import android.view.ViewGroup
import com.fenlelia.messaging.core.R

public open class DefaultMessagingIntegrationProviderResourceProvider :
    MessagingIntegrationProviderResourceProvider {

    override fun getStyle(integrationName: String?): Int {
        return R.style.mcBubbleIntegrationProvider
    }

    override fun getBackgroundDrawable(integrationName: String?): Int {
        return R.drawable.mc_conversation_integration_action_bubble
    }

    override fun getHeight(integrationName: String?): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
