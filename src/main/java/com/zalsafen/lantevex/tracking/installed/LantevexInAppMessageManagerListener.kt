package com.zalsafen.lantevex.tracking.installed

import android.view.View
import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageManagerBase
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class LantevexInAppMessageManagerListener(private val marketplaceChannelBuilder: MarketplaceChannelBuilder,
                                          private val referrerDataBuilder: ReferrerDataBuilder,
                                          private val tracker: TaggingPlanTracker, private val brazeInAppMessageManager: BrazeInAppMessageManager) : IInAppMessageManagerListener {
    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage) = InAppMessageOperation.DISPLAY_NOW

    // Default implementation of listener
    override fun onInAppMessageClicked(inAppMessage: IInAppMessage) = false
    /**
     * Returns true only for the liked button, which tells Braze the click was handled; every other
     * button returns false.
     */
    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage, button: MessageButton): Boolean {
        when (button.clickAction) {
            //For buttons without URI
            ClickAction.NONE -> trackDeepLinkOpened(inAppMessage.extras)

            //For buttons with URI
            ClickAction.URI -> {
                // The template turns a null uri into "null", so a button without a URI never
                // matches the liked URI.
                val uri = "${button.uri}"
                if (uri == "lantevex://inapp-liked") {
                    trackDeepLinkOpened(inAppMessage.extras, uri)
                    // Because true is returned, the message is animated out and closed here.
                    inAppMessage.animateOut = true
                    brazeInAppMessageManager.hideCurrentlyDisplayingInAppMessage(true)
                    return true
                }
            }

            else -> {}
        }
        return false
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {
        trackDeepLinkOpened(inAppMessage.extras)
    }

    private fun trackDeepLinkOpened(extras: Map<String, String>?, url: String ="lantevex://inapp-dismiss") {
        val marketplaceTrack =
            extras?.run { marketplaceChannelBuilder.getMarketplaceTrack(extras) } ?: marketplaceChannelBuilder.getMarketplaceTrack(url)
        tracker.track(
            Event.DeepLinkOpened(url,
                referrerDataBuilder.build(url),
                marketplaceTrack)
        )
    }

    override fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
        val extras = inAppMessage.extras
        // A non-blank "disable_back_button" extra stops the back button from dismissing the message view.
        if (extras.containsKey("disable_back_button")) {
            val disableBackButton = extras["disable_back_button"]
            if (disableBackButton?.isNotBlank() == true) {
                (brazeInAppMessageManager as InAppMessageManagerBase).setBackButtonDismissesInAppMessageView(false)
            }
        }
    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
    }

    override fun beforeInAppMessageViewClosed(inAppMessageView: View, inAppMessage: IInAppMessage) {
    }

    /**
     * Restores back-button dismissal for whatever message comes next, undoing any switch-off made
     * in beforeInAppMessageViewOpened.
     */
    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) {
        (brazeInAppMessageManager as InAppMessageManagerBase).setBackButtonDismissesInAppMessageView(true)
    }
}
