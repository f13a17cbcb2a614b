/*
 * Koin module that wires the messaging presentation layer around one Stream ChatClient, built with
 * state and offline plugins and Firebase push devices. MessagingObjectLocator is the shared hub:
 * MessagingUiConfiguration, InitializeAppMessaging, the notification handler and the Logout
 * factory all pull from it. Resolving InitializeAppMessaging first initializes the MessagingUI SDK
 * and only then constructs the implementation, which in turn pulls the ChatClient. Singles keep
 * one instance per Koin container. Factories such as the presenter, tracker, routing and logout
 * bindings yield a fresh object on every resolution.
 */
package com.fenlelia.lantevex.messaging.presentation.infrastructure.di

import android.content.Context
import com.fenlelia.lantevex.messaging.bridge.InitializeAppMessaging
import com.fenlelia.lantevex.messaging.bridge.MessagingLogout
import com.fenlelia.lantevex.messaging.presentation.components.LantevexMessagingImageResourceProvider
import com.fenlelia.lantevex.messaging.presentation.components.MessagingConversationRouting
import com.fenlelia.lantevex.messaging.presentation.components.MessagingInboxToolbarRouting
import com.fenlelia.lantevex.messaging.presentation.init.GetStreamInitializeAppMessagingImpl
import com.fenlelia.lantevex.messaging.presentation.init.MessagingUserInitialization
import com.fenlelia.lantevex.messaging.presentation.logout.MessagingLogoutImpl
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexClientNotificationHandler
import com.fenlelia.lantevex.messaging.presentation.presenter.MyInboxPresenter
import com.fenlelia.lantevex.messaging.presentation.tracker.MyInboxTracker
import com.fenlelia.messaging.core.common.MessagingConfiguration
import com.fenlelia.messaging.core.common.data.usecase.Logout
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUiConfiguration
import com.fenlelia.messaging.core.conversation.data.MessagingAgentConfiguration
import com.zalsafen.lantevex.common.network.BaseUrl
import io.getstream.android.push.firebase.FirebasePushDeviceGenerator
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory
import io.getstream.chat.android.state.plugin.config.StatePluginConfig
import io.getstream.chat.android.state.plugin.factory.StreamStatePluginFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val messagingPresentationModule = module {
    single {
        // The lazy is read with .value straight away, so the client is built on the first
        // resolution of this single and kept by Koin from then on.
        lazy {
            val statePluginFactory = StreamStatePluginFactory(
                config = StatePluginConfig(true, true),
                appContext = androidApplication(),
            )

            val offlinePluginFactory = StreamOfflinePluginFactory(
                appContext = androidApplication(),
            )

            // Both lambdas return false, so the SDK neither shows a notification for an incoming
            // push nor asks for notification permission at launch.
            val firebaseConfig = NotificationConfig(
                pushDeviceGenerators = listOf(FirebasePushDeviceGenerator(providerName = "FirebasePRO", context = androidApplication())),
                shouldShowNotificationOnPush = { false },
                requestPermissionOnAppLaunch = { false },
            )

            // Offline and state plugins are attached here, and ChatLogLevel.ALL makes the client
            // log at every level.
            ChatClient.Builder(apiKey = "YOUR_STREAM_API_KEY", androidApplication())
                .notifications(firebaseConfig)
                .logLevel(ChatLogLevel.ALL)
                .withPlugins(offlinePluginFactory, statePluginFactory)
                .build()
        }.value
    }

    // One instance shares the single ChatClient registered above. The app's messaging starts the
    // messaging SDK's UI (the inbox MyInboxActivity hosts) with the configuration bound below.
    single<InitializeAppMessaging> {
        // This call runs inside the single's definition before the implementation is built, so the
        // SDK setup happens once, on the first resolution.
        get<MessagingUI>().initializeSdk(get())
        GetStreamInitializeAppMessagingImpl(
            chatClient = get(),
            getUserUseCase = get(),
            messagingSessionToken = get(),
            notificationCountersRepository = get(),
            broadcastEventBus = get(),
            messagingUserInitialization = get(),
            initializeMessaging = get<MessagingObjectLocator>().provideInitializeMessaging(),
        )
    }

    // Each injection point gets its own presenter, since this is a factory.
    factory {
        MyInboxPresenter(
            isUserLoggedUseCase = get(),
            saveUnreadMessagesCounterUseCase = get(),
            getCountersUseCase = get(),
            myInboxTracker = get(),
            broadcastEventBus = get(),
        )
    }

    factory {
        MyInboxTracker(
            tracker = get()
        )
    }

    single {
        val messagingObjectLocator = get<MessagingObjectLocator>()
        val messagingConfiguration: MessagingConfiguration = messagingObjectLocator.provideMessagingConfiguration()
        // The configuration object from the locator is changed in place before the UI
        // configuration is built. Resolution fails if no Boolean qualified as isDebugBuild is
        // defined.
        messagingConfiguration.isDebugMode = get<Boolean>(named("isDebugBuild"))

        MessagingUiConfiguration(
            messagingObjectLocator = messagingObjectLocator,
            imageResourceProvider = LantevexMessagingImageResourceProvider(),
            messagingToolbarRouting = get<MessagingInboxToolbarRouting>(),
            messagingConversationRouting = get<MessagingConversationRouting> { parametersOf(androidContext()) },
        )
    }

    single {
        // Every agent feature that enableAll turns on; the SDK has no flags for read-by, blocking
        // or voice messages.
        val messagingAgentConfiguration = MessagingAgentConfiguration.enableAll()

        // Every argument except the agent configuration and application is resolved from other
        // modules. The environment is the URL of the BaseUrl.Messaging binding.
        MessagingObjectLocator(
            messagingAgentConfiguration = messagingAgentConfiguration,
            application = androidApplication(),
            getMessagesUseCase = get(),
            crashlyticsWrapper = get(),
            messagingNotificationNavigator = get(),
            saveUnreadMessagesCounterUseCase = get(),
            broadcastEventBus = get(),
            lantevexNotificationHelper = get(),
            environment = get<BaseUrl.Messaging>().url,
        )
    }

    single {
        // MessagingUI is referenced as an object rather than constructed, and it is registered so
        // that get<MessagingUI>() resolves it.
        MessagingUI
    }

    // Callers must supply a Context through parametersOf. It is forwarded unchanged to the
    // navigator's resolution.
    factory { (context: Context) ->
        MessagingConversationRouting(
            navigator = get {
                parametersOf(context)
            },
        )
    }

    single {
        MessagingInboxToolbarRouting()
    }

    single {
        // The handler shares the same MessagingObjectLocator single that the UI configuration
        // uses.
        LantevexClientNotificationHandler(
            lantevexNotificationHandler = get(),
            messagingObjectLocator = get(),
            context = androidContext(),
        )
    }

    single {
        MessagingUserInitialization(
            encryption = get(),
        )
    }

    // The locator is asked for a new Logout use case on each resolution.
    factory<Logout> {
        get<MessagingObjectLocator>().provideLogoutUseCase()
    }

    // Each resolution wraps whatever get() resolves for the constructor in a new
    // MessagingLogoutImpl.
    factory<MessagingLogout> { MessagingLogoutImpl(get()) }
}
