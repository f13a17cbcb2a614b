/*
 * Supplies the app's own objects to the messaging library by overriding the factory methods of its
 * base object locator. Constructor dependencies are held only to be handed on: the messages use
 * case goes to the ad provider, the notification collaborators go to the notification handler, and
 * the environment string becomes the host URL. Most provider methods build a new object on each
 * call rather than caching one. Strings for the conversation header are read from resources when
 * the header provider is created.
 */
package com.zalsafen.lantevex.messaging.di

import android.app.Application
import android.content.Context

import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.conversation.data.MessagingAgentConfiguration
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import com.fenlelia.messaging.core.notification.ui.UserNameProvider
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.messaging.R
import com.zalsafen.lantevex.messaging.domain.usecase.GetMessagesUseCase
import com.zalsafen.lantevex.messaging.view.components.MessagingActivityProvider
import com.zalsafen.lantevex.messaging.view.components.MessagingAdProvider
import com.zalsafen.lantevex.messaging.view.components.MessagingConversationHeaderProvider
import com.zalsafen.lantevex.messaging.view.components.MessagingSessionProvider
import com.zalsafen.lantevex.navigation.messaging.MessagingNotificationNavigator
import com.zalsafen.lantevex.notifications.MessagingNotificationHandler
import com.zalsafen.lantevex.notifications.domain.usecase.GetCountersUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUnreadMessagesCounterUseCase
import com.zalsafen.lantevex.notifications.helper.LantevexNotificationHelper
import com.zalsafen.lantevex.notifications.utils.ShortcutBadgerWrapper

import java.io.File

@OpenClassOnDebug
class MessagingObjectLocator(
    messagingAgentConfiguration: MessagingAgentConfiguration,
    private val application: Application,
    private val getMessagesUseCase: GetMessagesUseCase,
    private val crashlyticsWrapper: CrashlyticsWrapper,
    private val messagingNotificationNavigator: MessagingNotificationNavigator,
    private val shortcutBadger: ShortcutBadgerWrapper,
    private val saveUnreadMessagesCounterUseCase: SaveUnreadMessagesCounterUseCase,
    private val getCountersUseCase: GetCountersUseCase,
    private val broadcastEventBus: BroadcastEventBus,
    private val lantevexNotificationHelper: LantevexNotificationHelper,
    private val environment: String
) : MessagingUIObjectLocator(
    application,
    messagingAgentConfiguration
) {

    /**
     * A new ad provider is built on every call, each wrapping the same shared messages use case.
     */
    override fun createAdsProvider(): MessagingAdProvider =
        MessagingAdProvider(getMessagesUseCase)

    /**
     * The login check runs each time the returned provider is asked for a name, not once when it
     * is created, so it follows later logins and logouts; the user id is returned when logged in,
     * otherwise null.
     */
    override fun provideUserNameProvider(): UserNameProvider = UserNameProvider {
        if (MessagingSessionProvider.isUserLogged) {
            MessagingSessionProvider.userId
        } else {
            null
        }
    }

    /**
     * The environment string from the constructor is returned unchanged as the host URL.
     */
    override fun provideHostUrl(): String {
        return environment
    }

    override fun provideSessionProvider(): MessagingSessionProvider =
        MessagingSessionProvider()

    override fun provideDirectory(): File {
        // Files live under a fixed "lantevexMessaging" folder in the app's external files
        // directory.
        val directory =
            File(application.getExternalFilesDir(null), "lantevexMessaging")
        // mkdirs also creates any missing parent folders; an existing folder is returned as is, so
        // repeated calls reuse it.
        if (!directory.exists()) {
            directory.mkdirs()
        }

        return directory
    }

    /**
     * Location requests use this fixed base URL, whatever the environment is.
     */
    override fun provideLocationHostUrl(): String {
        return "https://maps.googleapis.com/"
    }

    /**
     * Returns the application-wide context, so holders of it are not tied to any Activity.
     */
    override fun provideApplicationContext(): Context {
        return application.applicationContext
    }

    override fun provideConversationHeaderProvider(): MessagingConversationHeaderProvider =
        MessagingConversationHeaderProvider(provideConversationHeaderModel())

    /**
     * copy starts from a default-constructed model and replaces only title and buttonText; every
     * other field keeps its default.
     */
    private fun provideConversationHeaderModel(): ConversationHeaderModel =
        ConversationHeaderModel().copy(
            title = application.getString(R.string.messaging_conversation_header_text),
            buttonText = application.getString(BaseUiR.string.read_more)
        )

    /**
     * Uses the context passed by the caller, not the stored application; all other arguments are
     * the locator's constructor dependencies.
     */
    override fun provideDefaultNotificationHandler(context: Context): MessagingNotificationHandler =
        MessagingNotificationHandler(
            context,
            crashlyticsWrapper,
            messagingNotificationNavigator,
            shortcutBadger,
            saveUnreadMessagesCounterUseCase,
            getCountersUseCase,
            broadcastEventBus,
            lantevexNotificationHelper
        )

    override fun provideActivityClassProvider(): MessagingActivityProvider =
        MessagingActivityProvider()
}
