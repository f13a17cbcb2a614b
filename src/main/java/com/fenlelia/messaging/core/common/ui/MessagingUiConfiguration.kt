/*
 * Gathers everything the host app can customise in the messaging UI into one object that is built
 * at start-up: routings, typeface, highlight, integration, system-message and alert resources, and
 * trackers. Every constructor parameter except the object locator has a default, so a host app
 * passes by name only what it changes. Three parameters are stored under different property names,
 * and two private objects supply the typeface and highlight defaults.
 */
package com.fenlelia.messaging.core.common.ui

import android.content.Context
import android.graphics.Typeface
import com.fenlelia.messaging.core.common.data.model.HighlightModel
import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.utils.MessagingHighlightProvider
import com.fenlelia.messaging.core.common.ui.utils.DefaultMessagingConversationAlertResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.DefaultMessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingConversationAlertResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingInboxTypefaceProvider
import com.fenlelia.messaging.core.conversation.ui.ConversationRouting
import com.fenlelia.messaging.core.conversation.ui.systemmessage.DefaultMessagingSystemMessageResourceProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageResourceProvider
import com.fenlelia.messaging.core.inbox.ui.InboxRouting
import com.fenlelia.messaging.core.inbox.ui.InboxToolbarRouting
import com.fenlelia.messaging.core.inbox.ui.MessagingInboxToolbarRouting
import com.fenlelia.messaging.core.inbox.ui.NullInboxRouting
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationActionResourceProvider
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationDismissModalProvider
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationIconProvider
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationProviderResourceProvider
import com.fenlelia.messaging.core.integration.ui.IntegrationRequestAuthorizerProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationActionResourceProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationDismissModalProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationIconProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationProviderResourceProvider

/**
 * What the host app gives the messaging UI when it starts it ([MessagingUI.initializeSdk]): its
 * object locator, its routings and the resource providers; what it does not give takes the SDK's
 * defaults.
 */
class MessagingUiConfiguration(
    messagingObjectLocator: MessagingUIObjectLocator,
    val imageResourceProvider: MessagingImageResourceProvider = DefaultMessagingImageResourceProvider(),
    messagingToolbarRouting: InboxToolbarRouting = MessagingInboxToolbarRouting(),
    messagingConversationRouting: ConversationRouting = ConversationRouting.NullConversationRouting(),
    val inboxRouting: InboxRouting = NullInboxRouting,
    val inboxTypefaceProvider: MessagingInboxTypefaceProvider = DefaultInboxTypefaceProvider,
    val integrationIconProvider: MessagingIntegrationIconProvider = DefaultMessagingIntegrationIconProvider(),
    val highlightProvider: MessagingHighlightProvider = NoHighlightProvider,
    val integrationsRequestAuthorizer: IntegrationRequestAuthorizerProvider = IntegrationRequestAuthorizerProvider(),
    val systemMessageResourceProvider: MessagingSystemMessageResourceProvider =
        DefaultMessagingSystemMessageResourceProvider(),
    val integrationActionResourceProvider: MessagingIntegrationActionResourceProvider =
        DefaultMessagingIntegrationActionResourceProvider(),
    val integrationProviderResourceProvider: MessagingIntegrationProviderResourceProvider =
        DefaultMessagingIntegrationProviderResourceProvider(),
    val integrationDismissModalProvider: MessagingIntegrationDismissModalProvider =
        DefaultMessagingIntegrationDismissModalProvider(),
    val conversationAlertResourceProvider: MessagingConversationAlertResourceProvider =
        DefaultMessagingConversationAlertResourceProvider(),
    val trackers: List<MessagingTracker> = emptyList(),
) {
    // The object locator, toolbar routing and conversation routing are read only through these
    // three properties. Their constructor parameter names differ, so code that uses this class
    // must use the property names.
    val objectLocator: MessagingUIObjectLocator = messagingObjectLocator
    // This defaults to MessagingInboxToolbarRouting when the host passes none.
    val inboxToolbarRouting: InboxToolbarRouting = messagingToolbarRouting
    // This defaults to the null conversation routing when the host passes none.
    val conversationRouting: ConversationRouting = messagingConversationRouting

    /**
     * The inbox shows partner names in the system font: normal, bold when highlighted.
     */
    private object DefaultInboxTypefaceProvider : MessagingInboxTypefaceProvider {
        /**
         * A partner who isn't highlighted gets the NORMAL style constant.
         */
        override val defaultPartnerTextStyle: Int = Typeface.NORMAL
        /**
         * Returns null for any context, so no custom typeface is loaded.
         */
        override fun getDefaultPartnerTypeFace(context: Context): Typeface? = null
        /**
         * The highlighted style differs from the default only in weight.
         */
        override val highlightedPartnerTextStyle: Int = Typeface.BOLD
        /**
         * This also returns null, so a highlighted partner differs from others only by the style
         * above.
         */
        override fun getHighlightedPartnerTypeFace(context: Context): Typeface? = null
    }

    /**
     * No reply bar action is highlighted.
     */
    private object NoHighlightProvider : MessagingHighlightProvider {
        /**
         * Returns null on every call, so callers must handle a missing highlight model.
         */
        override fun getHighlightModel(): HighlightModel? = null
    }
}
