/*
 * Fills in the hooks of the shared messaging UI locator with this app's pieces: a storage
 * directory, host URLs, a user lookup, and session, ads, header, activity and notification
 * providers. The agent configuration and the application go to the base class constructor. The
 * other constructor arguments are only passed through to the objects that the overrides build.
 * Each provider override constructs a new instance on every call instead of caching one.
 */
package com.fenlelia.lantevex.messaging.presentation.infrastructure.di

import android.app.Application
import android.content.Context
import com.fenlelia.lantevex.messaging.domain.usecase.GetMessagesUseCase
import com.fenlelia.lantevex.messaging.presentation.R
import com.fenlelia.lantevex.messaging.presentation.components.MessagingActivityProvider
import com.fenlelia.lantevex.messaging.presentation.components.MessagingAdProvider
import com.fenlelia.lantevex.messaging.presentation.components.MessagingConversationHeaderProvider
import com.fenlelia.lantevex.messaging.presentation.components.MessagingSessionProvider
import com.fenlelia.lantevex.messaging.presentation.notifications.MessagingNotificationHandler
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.conversation.data.MessagingAgentConfiguration
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import com.fenlelia.messaging.core.notification.ui.UserNameProvider
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import com.zalsafen.lantevex.navigation.messaging.MessagingNotificationNavigator
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUnreadMessagesCounterUseCase
import com.zalsafen.lantevex.notifications.helper.LantevexNotificationHelper
import java.io.File

/**
 * Name of the subfolder under the app's external files directory where messaging files are kept.
 */
private const val DIRECTORY_MESSAGING = "lantevexMessaging"

/**
 * The default configuration enables every messaging feature that enableAll turns on.
 */
@OpenClassOnDebug
class MessagingObjectLocator(
    messagingAgentConfiguration: MessagingAgentConfiguration = MessagingAgentConfiguration.enableAll(),
    private val application: Application,
    private val getMessagesUseCase: GetMessagesUseCase,
    private val crashlyticsWrapper: CrashlyticsWrapper,
    private val messagingNotificationNavigator: MessagingNotificationNavigator,
    private val saveUnreadMessagesCounterUseCase: SaveUnreadMessagesCounterUseCase,
    private val broadcastEventBus: BroadcastEventBus,
    private val lantevexNotificationHelper: LantevexNotificationHelper,
    private val environment: String
) : MessagingUIObjectLocator(application, messagingAgentConfiguration) {

    override fun provideDirectory(): File {
        val directory = File(application.getExternalFilesDir(null), DIRECTORY_MESSAGING)
        // mkdirs also creates any missing parent folders, and its boolean result is ignored, so
        // the same File is returned whether or not creation succeeded.
        if (!directory.exists()) directory.mkdirs()
        return directory
    }

    override fun provideLocationHostUrl(): String = "https://maps.googleapis.com/"

    override fun provideUserNameProvider() =
        UserNameProvider {
            // Returns the session user id only while a user is logged in, and null otherwise, so a
            // logged-out session supplies no name.
            if (MessagingSessionProvider.isUserLogged()) MessagingSessionProvider.userId else null
        }
    /**
     * The host URL is the injected environment string, unlike the fixed maps host above.
     */
    override fun provideHostUrl(): String = environment
    /**
     * A fresh ad provider wrapping the messages use case is built on each call.
     */
    override fun createAdsProvider(): MessagingAdProvider = MessagingAdProvider(getMessagesUseCase)
    override fun provideSessionProvider(): MessagingSessionProvider = MessagingSessionProvider()

    override fun provideApplicationContext(): Context = application.applicationContext

    /**
     * The header provider gets a model built from string resources each time it is requested.
     */
    override fun provideConversationHeaderProvider(): MessagingConversationHeaderProvider =
        MessagingConversationHeaderProvider(provideConversationHeaderModel())

    /**
     * Starts from a default ConversationHeaderModel and replaces only the body text and the
     * read-more label, so all other fields keep their defaults.
     */
    private fun provideConversationHeaderModel() =
        ConversationHeaderModel().copy(
            content = application.getString(R.string.messaging_conversation_header_text),
            showMoreText = application.getString(com.zalsafen.lantevex.baseui.R.string.read_more)
        )

    /**
     * Uses the context passed in by the caller, not the stored application, and hands the injected
     * crash, navigation, counter, bus and notification helpers through unchanged.
     */
    override fun provideDefaultNotificationHandler(context: Context): MessagingNotificationHandler {
        return MessagingNotificationHandler(
            applicationContext = context,
            crashlyticsWrapper = crashlyticsWrapper,
            messagingNotificationNavigator = messagingNotificationNavigator,
            saveUnreadMessagesCounterUseCase = saveUnreadMessagesCounterUseCase,
            broadcastEventBus = broadcastEventBus,
            lantevexNotificationHelper = lantevexNotificationHelper
        )
    }

    /**
     * A new activity provider is created on each call.
     */
    override fun provideActivityClassProvider(): MessagingActivityProvider =
        MessagingActivityProvider()
}
