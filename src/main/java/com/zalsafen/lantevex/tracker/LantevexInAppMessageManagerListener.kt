/*
 * Listens to the in-app message manager and turns dismissals and some button taps into
 * deep-link-opened tracking events. Dismissals and buttons with no click action are tracked under
 * a fixed dismiss URI. A URI button pointing at the liked URI is tracked with that URI, then the
 * message is hidden and the tap is reported as handled. The remaining callbacks do nothing or
 * return fixed defaults.
 */
package com.zalsafen.lantevex.tracker

import android.view.View
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.zalsafen.lantevex.base.tracker.trackAdditionalParameters.MarketplaceChannel
import com.zalsafen.lantevex.tracking.ReferrerDataBuilder
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class LantevexInAppMessageManagerListener(
    private val marketplaceChannel: MarketplaceChannel,
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val tracker: TaggingPlanTracker,
    private val brazeInAppMessageManager: BrazeInAppMessageManager
) : IInAppMessageManagerListener {

    private companion object {
        const val URI_DISMISS_AND_NON_BUTTON = "lantevex://inapp-dismiss"
    }

    /**
     * Every message is shown as soon as the manager offers it, with no deferral or discard.
     */
    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation =
        InAppMessageOperation.DISPLAY_NOW

    override fun afterInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) = Unit

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {
        trackDeepLinkOpened(inAppMessage.extras)
    }

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) = Unit

    override fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) = Unit

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean = false

    /**
     * Returns true only for the liked URI; any other button, including other URI buttons, returns
     * false and is left to the manager.
     */
    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage, button: MessageButton): Boolean {
        var handled = false
        when (button.clickAction) {
            ClickAction.URI -> {
                val uri = button.uri.toString()
                if (uri == "lantevex://inapp-liked") {
                    trackDeepLinkOpened(inAppMessage.extras, uri)
                    // The message is marked to animate out before it is hidden as dismissed.
                    inAppMessage.animateOut = true
                    brazeInAppMessageManager.hideCurrentlyDisplayingInAppMessage(true)
                    handled = true
                }
            }
            ClickAction.NONE -> trackDeepLinkOpened(inAppMessage.extras)
            else -> Unit
        }
        return handled
    }

    override fun beforeInAppMessageViewClosed(inAppMessageView: View, inAppMessage: IInAppMessage) = Unit

    /**
     * The marketplace track comes from the message extras whenever they are non-null, and the URI
     * decides it only when extras are null. The same URI also feeds the referrer data and the
     * event itself.
     */
    private fun trackDeepLinkOpened(extras: Map<String, String>?, uri: String = URI_DISMISS_AND_NON_BUTTON) {
        val marketplaceTrack = extras
            ?.let { marketplaceChannel.getMarketplaceTrack(it) }
            ?: marketplaceChannel.getMarketplaceTrack(uri)
        val referrerData = referrerDataBuilder.build(uri)
        val deepLinkOpened = Event.DeepLinkOpened(uri, referrerData, marketplaceTrack)
        tracker.track(deepLinkOpened)
    }
}
