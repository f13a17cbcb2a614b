/*
 * Gives integration action bubbles fixed resources. Every method ignores the style argument and
 * returns the same text appearance, background drawable and height.
 */
package com.oblera.domain.messaging.ui.integration

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import com.oblera.domain.messaging.ui.R

class DefaultMessagingIntegrationActionResourceProvider : MessagingIntegrationActionResourceProvider {
    @StyleRes
    override fun getStyle(style: String?): Int {
        return R.style.mcBubbleIntegrationAction
    }

    @DrawableRes
    override fun getBackgroundDrawable(style: String?): Int {
        return R.drawable.mc_conversation_integration_action_bubble
    }

    @Px
    override fun getHeight(style: String?): Int {
        // WRAP_CONTENT is a layout sentinel rather than a pixel count, so the bubble takes the
        // height of its text.
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
