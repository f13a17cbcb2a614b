/*
 * A Braze in-app message listener that shows every message at once and records a DeepLinkOpened
 * event in three cases: a message is dismissed, a button with no click action is pressed, or the
 * inapp-liked URI button is pressed. A message's extras can turn off back-button dismissal while
 * its view is open, and back-button dismissal is turned on again after every close. Unlike the
 * push listener, this one records the event even when no marketplace track can be built.
 */
package com.zalsafen.lantevex.tracking.common

import android.view.View
import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class LantevexInAppMessageManagerListener(
    private val marketplaceChannelBuilder: MarketplaceChannelBuilder,
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val tracker: TaggingPlanTracker,
    private val brazeInAppMessageManager: BrazeInAppMessageManager
) : IInAppMessageManagerListener {

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        return InAppMessageOperation.DISPLAY_NOW
    }

    override fun onInAppMessageButtonClicked(
        inAppMessage: IInAppMessage,
        button: MessageButton
    ): Boolean {
        // The returned Boolean tells Braze whether the click was handled here, and false leaves
        // Braze's default handling in place.
        return when (button.clickAction) {
            ClickAction.NONE -> {
                // This uses the default dismiss URL, so pressing a NONE button is recorded the
                // same way as a dismissal.
                trackDeepLinkOpened(inAppMessage.extras)
                false
            }
            ClickAction.URI -> {
                val url = button.uri.toString()
                // Only this exact URI is consumed. It is tracked with its own URL, and then the
                // message is animated out and hidden here, because returning true skips Braze's
                // own handling.
                if (url == "lantevex://inapp-liked") {
                    trackDeepLinkOpened(inAppMessage.extras, url)
                    inAppMessage.animateOut = true
                    brazeInAppMessageManager.hideCurrentlyDisplayingInAppMessage(true)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean = false

    override fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
        val extras = inAppMessage.extras
        // Any non-blank value counts, even "false", while a missing or blank value leaves the back
        // button able to dismiss the message.
        if (extras.containsKey("disable_back_button") && !extras["disable_back_button"].isNullOrBlank()) {
            brazeInAppMessageManager.setBackButtonDismissesInAppMessageView(false)
        }
    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {}

    override fun beforeInAppMessageViewClosed(inAppMessageView: View, inAppMessage: IInAppMessage) {}

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) {
        // Resets the manager-wide flag, so the back button can dismiss the next message whatever
        // the closed message's extras said.
        brazeInAppMessageManager.setBackButtonDismissesInAppMessageView(true)
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {
        trackDeepLinkOpened(inAppMessage.extras)
    }

    private fun trackDeepLinkOpened(
        extras: Map<String, String>?,
        url: String = "lantevex://inapp-dismiss"
    ) {
        // The track may be null here, and it is still passed into the event.
        val marketplaceTrack = extras
            ?.let { marketplaceChannelBuilder.getMarketplaceTrack(it) }
            ?: marketplaceChannelBuilder.getMarketplaceTrack(url)
        tracker.track(
            Event.DeepLinkOpened(
                url,
                referrerDataBuilder.build(url),
                marketplaceTrack
            )
        )
    }
}
