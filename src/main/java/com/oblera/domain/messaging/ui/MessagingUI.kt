/*
 * Holds the messaging UI configuration in a process-wide singleton and exposes its providers and
 * routing objects through delegating getters. initializeSdk must run first: it stores the
 * configuration and registers trackers. Before that, every getter and builder method throws,
 * because the backing property is lateinit. The builder methods combine configuration values,
 * objects from the object locator, and a caller's Context and Glide RequestManager into renderer
 * builders for the inbox and conversation lists.
 */
package com.oblera.domain.messaging.ui

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.bumptech.glide.RequestManager
import com.oblera.domain.messaging.ui.conversation.ConversationRouting
import com.oblera.domain.messaging.ui.conversation.systemmessage.MessagingSystemMessageResourceProvider
import com.oblera.domain.messaging.ui.forwardmessage.renderers.ConversationItemRenderer
import com.oblera.domain.messaging.ui.inbox.InboxRouting
import com.oblera.domain.messaging.ui.inbox.InboxToolbarRouting
import com.oblera.domain.messaging.ui.inbox.renderers.ConversationRenderer
import com.oblera.domain.messaging.ui.integration.IntegrationRequestAuthorizerProvider
import com.oblera.domain.messaging.ui.integration.MessagingIntegrationActionResourceProvider
import com.oblera.domain.messaging.ui.integration.MessagingIntegrationDismissModalProvider
import com.oblera.domain.messaging.ui.integration.MessagingIntegrationIconProvider
import com.oblera.domain.messaging.ui.integration.MessagingIntegrationProviderResourceProvider
import com.oblera.domain.messaging.ui.presenters.InboxItemPresenterBinder
import com.oblera.domain.messaging.ui.utils.MessagingConversationAlertResourceProvider
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.ui.utils.MessagingInboxTypefaceProvider
import com.oblera.domain.messaging.utils.MessagingHighlightProvider

@Suppress("unused")
object MessagingUI {

    /**
     * Assigned only in initializeSdk. The getters below read it on every access instead of
     * caching, so a later initializeSdk call changes what they return.
     */
    private lateinit var messagingUiConfiguration: MessagingUiConfiguration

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

    val systemMessageResourceProvider: MessagingSystemMessageResourceProvider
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
     * Returns the object itself, for callers that expect an instance property.
     */
    val instance: MessagingUI
        get() = MessagingUI

    fun provideInboxItemRendererBuilder (
            binder: InboxItemPresenterBinder,
            context: Context,
            requestManager: RequestManager
    ): ConversationRenderer.Builder {
        // The presenter lambda defers creation until the renderer hands it a ui and captures
        // binder and context. The selected-conversation cache and avatar flag are fetched once,
        // when the builder is made.
        return ConversationRenderer.Builder(
                { ui -> objectLocator.provideInboxItemPresenter(ui, binder, context) },
                messagingUiConfiguration.objectLocator.provideMemCacheSelectedConversation(),
                messagingUiConfiguration.imageResourceProvider,
                requestManager,
                objectLocator.provideIsActiveDisplayAvatars()
               )
    }

    /**
     * Avatar display, report-user flag and elapsed-time display are read once at build time. The
     * elapsed-time display is built for the given context.
     */
    fun provideConversationListRendererBuilder(
            context: Context,
            glideRequestManager: RequestManager
    ): ConversationItemRenderer.Builder =
        ConversationItemRenderer.Builder(
                messagingUiConfiguration.imageResourceProvider,
                glideRequestManager,
                objectLocator.provideIsActiveDisplayAvatars(),
                objectLocator.provideIsActiveReportUser(),
                objectLocator.provideElapsedTimeDisplay(context)
        )


    fun initializeSdk(messagingUiConfigurationLocal: MessagingUiConfiguration) {
        // Stored before anything else so the locator and every getter read the new configuration.
        messagingUiConfiguration = messagingUiConfigurationLocal
        val locator = messagingUiConfigurationLocal.objectLocator
        val trackerManager = locator.provideTrackerManager()
        // Trackers come from the configuration while the manager comes from the locator, so both
        // must belong to the same configuration.
        trackerManager.addTrackers(messagingUiConfigurationLocal.trackers)
        // Turns on AppCompat's process-wide support for vector drawables referenced inside other
        // drawable resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The event tracker is optional. When the locator returns null, no extra tracker is added.
        locator.provideMessagingEventTracker()?.let{trackerManager.addTracker(it)}
    }

}
