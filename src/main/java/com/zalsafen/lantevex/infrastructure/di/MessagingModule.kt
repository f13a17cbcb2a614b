/*
 * Koin module that wires the messaging feature by resolving its backend base URL, building the
 * message-fetching chain from the Retrofit interface through the API, repository and use case, and
 * supplying the inbox presenter, tracker, routings and the messaging library's object locator and
 * UI configuration. The single definitions share the one MessagingObjectLocator, which the UI
 * configuration, notification handler, app initializer and logout provider all receive. Koin
 * creates each single once, on first request, and creates each factory anew on every request.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUiConfiguration
import com.fenlelia.messaging.core.conversation.data.MessagingAgentConfiguration
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.environmentbase.domain.GetEnvironmentUseCase
import com.zalsafen.lantevex.environmentbase.domain.model.Environment
import com.zalsafen.lantevex.init.InitializeAppMessaging
import com.zalsafen.lantevex.init.MessagingUserInitialization
import com.zalsafen.lantevex.messaging.data.datasource.GetMessagesInterface
import com.zalsafen.lantevex.messaging.data.datasource.api.GetMessagesApi
import com.zalsafen.lantevex.messaging.data.repository.GetMessagesRepository
import com.zalsafen.lantevex.messaging.di.MessagingObjectLocator
import com.zalsafen.lantevex.messaging.domain.usecase.GetMessagesUseCase
import com.zalsafen.lantevex.messaging.domain.usecase.MessagingLogoutUseCase
import com.zalsafen.lantevex.messaging.view.components.LantevexMessagingImageResourceProvider
import com.zalsafen.lantevex.messaging.view.components.MessagingConversationRouting
import com.zalsafen.lantevex.messaging.view.components.MessagingInboxToolbarRouting
import com.zalsafen.lantevex.messaging.view.presenter.MyInboxPresenter
import com.zalsafen.lantevex.messaging.view.tracker.MyInboxTracker
import com.zalsafen.lantevex.navigation.messaging.MessagingConversationNavigator
import com.zalsafen.lantevex.notifications.knocker.LantevexKnockerNotificationHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val messagingModule =
    module {

        single {
            // The environment is looked up even when the system property below overrides the URL.
            val environment = get<GetEnvironmentUseCase>().getEnvironment()
            val url = System.getProperty("lantevex.backend.url")?.let { "$it/messaging/cc_proxy/" } ?: when (environment) {
                Environment.PRO -> "https://apps.gw.portal.example/messaging/cc_proxy/"
                else -> "https://apps.gw.pre.portal.example/messaging/cc_proxy/"
            }
            // Registered under the BaseUrl.Messaging type, which is how the locator definition
            // below finds it.
            BaseUrl.Messaging(url)
        }
        //datasource
        factory {
            GetMessagesApi(get())
        }

        //api
        factory {
            // Retrofit generates the GetMessagesInterface implementation through CommonRetrofit's
            // coroutine builder, and the API factory above consumes it.
            get<CommonRetrofit>().buildCoroutines(GetMessagesInterface::class.java)
        }
        //repository
        factory {
            GetMessagesRepository(get())
        }

        //usecase
        factory {
            // The use case sits at the top of the interface, API and repository chain, and each
            // link is built fresh per request.
            GetMessagesUseCase(get())
        }

        //routing
        factory { (context: Context) ->
            MessagingConversationRouting(get<MessagingConversationNavigator> {
                // The caller's Context is forwarded to the navigator, so resolving this routing
                // requires a Context parameter, as the UI configuration supplies.
                parametersOf(context)
            })
        }

        factory {
            // The five constructor arguments are resolved by type, in constructor order.
            MyInboxPresenter(
                get(), get(), get(), get(), get()
            )
        }

        factory {
            MyInboxTracker(get())
        }

        single {
            // Starts from the configuration with every agent feature enabled, then turns off
            // recommendations, the send-email button and video-seen. The URL comes from the
            // BaseUrl.Messaging single.
            MessagingObjectLocator(
                MessagingAgentConfiguration.enableAll().copy(
                    enableRecommendations = false,
                    enableSendEmailButton = false,
                    enableVideoSeen = false
                ),
                androidApplication(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get<BaseUrl.Messaging>().url
            )
        }

        single {
            val objectLocator = get<MessagingObjectLocator>()
            // Sets debugMode on the shared locator's configuration when this single is first
            // built, which requires a definition qualified as "isDebugBuild".
            objectLocator.provideMessagingConfiguration().debugMode = get(named("isDebugBuild"))
            val imageResourceProvider = LantevexMessagingImageResourceProvider()
            // The routing gets the application context from androidContext, not an Activity
            // context.
            val conversationRouting = get<MessagingConversationRouting> { parametersOf(androidContext()) }
            val inboxToolbarRouting = get<MessagingInboxToolbarRouting>()
            MessagingUiConfiguration(
                objectLocator,
                messageImageResourceProvider = imageResourceProvider,
                inboxToolbarRouting = inboxToolbarRouting,
                conversationRouting = conversationRouting
            )
        }

        single {
            // Exposes the MessagingUI object to injection as a single.
            MessagingUI
        }

        single {
            MessagingInboxToolbarRouting()
        }

        single {
            // Receives the same locator instance as the UI configuration.
            LantevexKnockerNotificationHandler(
                objectLocator = get(),
                notificationHandler = get()
            )
        }

        single {
            MessagingUserInitialization(
                requestEncryption = get()
            )
        }

        single {
            InitializeAppMessaging(
                messagingObjectLocator = get(),
                messagingUiConfiguration = get(),
                messagingUserInitialization = get(),
                get(),
                get()
            )
        }

        //MessagingLogoutUseCase
        factory {
            // The logout use case comes from the shared locator, which is asked for it again on
            // each resolution.
            get<MessagingObjectLocator>().provideLogoutUseCase()
        }

        factory {
            MessagingLogoutUseCase(get())
        }
    }
