/*
 * Gives integration provider bubbles fixed resources, whatever the style argument. It uses its own
 * text appearance but reuses the action bubble's background drawable, with wrap-content height.
 */
package com.oblera.domain.messaging.ui.integration

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import com.oblera.domain.messaging.ui.R

class DefaultMessagingIntegrationProviderResourceProvider : MessagingIntegrationProviderResourceProvider {

    @StyleRes
    override fun getStyle(style: String?): Int {
        return R.style.mcBubbleIntegrationProvider
    }

    @DrawableRes
    override fun getBackgroundDrawable(style: String?): Int {
        return R.drawable.mc_conversation_integration_action_bubble
    }

    @Px
    override fun getHeight(style: String?): Int = ViewGroup.LayoutParams.WRAP_CONTENT

}
