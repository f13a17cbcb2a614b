/*
 * Returns fixed resource ids for integration provider bubbles and ignores the style argument,
 * reusing the integration action bubble's background drawable with its own style.
 */
package com.oblera.domain.messaging.ui.utils

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.oblera.domain.messaging.ui.R

class DefaultMessagingIntegrationProviderResourceProvider : MessagingIntegrationProviderResourceProvider {
    override fun getStyle(style: String): Int =
        R.style.mcBubbleIntegrationProvider

    override fun getBackgroundDrawable(style: String): Int =
        R.drawable.mc_conversation_integration_action_bubble

    /**
     * Height is the WRAP_CONTENT layout constant, not a resource id.
     */
    override fun getHeight(style: String): Int =
        WRAP_CONTENT
}
