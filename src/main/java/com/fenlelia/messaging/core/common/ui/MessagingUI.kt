/*
 * Holds the UI configuration in a process-wide singleton and exposes its providers and routing
 * objects through read-only properties that read that configuration on every access. initializeSdk
 * has to run before any property or provideConversationListRendererBuilder is used, because the
 * lateinit field throws UninitializedPropertyAccessException until it is set. A later
 * initializeSdk call replaces the stored configuration, and property reads after it return the new
 * configuration's values.
 */
package com.fenlelia.messaging.core.common.ui

import android.content.Context

import androidx.appcompat.app.AppCompatDelegate

import com.fenlelia.messaging.core.common.data.utils.MessagingHighlightProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingConversationAlertResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingInboxTypefaceProvider
import com.fenlelia.messaging.core.conversation.ui.ConversationRouting
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageResourceProvider
import com.fenlelia.messaging.core.forwardmessage.ui.renderers.ConversationItemRenderer
import com.fenlelia.messaging.core.inbox.ui.InboxRouting
import com.fenlelia.messaging.core.inbox.ui.InboxToolbarRouting
import com.fenlelia.messaging.core.integration.ui.IntegrationRequestAuthorizerProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationActionResourceProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationDismissModalProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationIconProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationProviderResourceProvider
import com.bumptech.glide.RequestManager

object MessagingUI {

    /**
     * Written only by initializeSdk; every getter below dereferences it.
     */
    private lateinit var messagingUiConfiguration: MessagingUiConfiguration

    val instance: MessagingUI
        get() {
            // Returns the object itself; nothing is created lazily here.
            return this
        }

    /**
     * No getter caches its value, so each one reflects the configuration stored by the latest
     * initializeSdk call.
     */
    val inboxTypefaceProvider: MessagingInboxTypefaceProvider
        get() = messagingUiConfiguration.inboxTypefaceProvider

    val objectLocator: MessagingUIObjectLocator
        get() = messagingUiConfiguration.objectLocator

    val conversationRouting: ConversationRouting
        get() = messagingUiConfiguration.conversationRouting

    val inboxRouting: InboxRouting
        get() = messagingUiConfiguration.inboxRouting

    val imageResourceProvider: MessagingImageResourceProvider
        get() = messagingUiConfiguration.imageResourceProvider

    val integrationIconProvider: MessagingIntegrationIconProvider
        get() = messagingUiConfiguration.integrationIconProvider

    val messagingHighlightProvider: MessagingHighlightProvider
        get() = messagingUiConfiguration.highlightProvider

    val inboxToolbarRouting: InboxToolbarRouting
        get() = messagingUiConfiguration.inboxToolbarRouting

    val integrationsRequestAuthorizer: IntegrationRequestAuthorizerProvider
        get() = messagingUiConfiguration.integrationsRequestAuthorizer

    val systemMessageResourceProvider : MessagingSystemMessageResourceProvider
        get() = messagingUiConfiguration.systemMessageResourceProvider

    val integrationActionResourceProvider: MessagingIntegrationActionResourceProvider
        get() = messagingUiConfiguration.integrationActionResourceProvider

    val integrationProviderResourceProvider: MessagingIntegrationProviderResourceProvider
        get() = messagingUiConfiguration.integrationProviderResourceProvider

    val integrationDismissModalProvider: MessagingIntegrationDismissModalProvider
        get() = messagingUiConfiguration.integrationDismissModalProvider

    val conversationAlertResourceProvider: MessagingConversationAlertResourceProvider
        get() = messagingUiConfiguration.conversationAlertResourceProvider

    /**
     * Assembles a renderer builder from the configured image resource provider, the caller's Glide
     * request manager, the locator's avatar-display and report-user values and an elapsed-time
     * display, all fetched anew on each call.
     */
    fun provideConversationListRendererBuilder(
        context: Context,
        glideRequestManager: RequestManager
    ): ConversationItemRenderer.Builder {
        // Reads the field directly, giving the same object the imageResourceProvider property
        // returns.
        val imageResourceProvider = messagingUiConfiguration.imageResourceProvider
        val isActiveDisplayAvatarsInInbox =
            objectLocator.provideIsActiveDisplayAvatarsInInbox()
        val isActiveReportUser =
            objectLocator.provideIsActiveReportUser()
        // The elapsed-time display is the only argument built from the caller's Context.
        val elapsedTimeDisplay = objectLocator.provideElapsedTimeDisplay(context)

        return ConversationItemRenderer.Builder(
            imageResourceProvider, glideRequestManager,
            isActiveDisplayAvatarsInInbox,
            isActiveReportUser,
            elapsedTimeDisplay
        )
    }

    /**
     * Stores the configuration first so reads through it succeed, then registers its trackers with
     * the tracker manager from its own object locator, then turns on AppCompat's
     * vector-from-resources support.
     */
    fun initializeSdk(messagingUiConfigurationLocal: MessagingUiConfiguration) {
        messagingUiConfiguration = messagingUiConfigurationLocal
        // Uses the parameter rather than the field; after the assignment above both refer to the
        // same configuration.
        messagingUiConfigurationLocal.objectLocator.provideTrackerManager().addTrackers(messagingUiConfigurationLocal.trackers)
        // A static AppCompat switch that affects the whole process, and it is set again on every
        // initializeSdk call.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }
}
