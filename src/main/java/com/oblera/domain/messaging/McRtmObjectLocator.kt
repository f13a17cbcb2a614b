/*
 * Chooses the real-time messaging agent: when the XMPP agent class is found by name, it builds an
 * XmppConnectionAgent from parts supplied by a MessagingObjectLocator, and otherwise it uses
 * NullRtmAgent. The companion functions form a chain. provideXmppRest builds the credentials API,
 * and provideXmppRepository wraps it together with a local source. provideXmppConnectionAgent then
 * joins that repository with repositories and helpers taken from the locator. The companion
 * functions keep no state, so each call builds its objects anew.
 */
package com.oblera.domain.messaging

import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.rtm.XmppConnectionAgent
import com.oblera.domain.messaging.rtm.repository.XmppCredentialsRepository
import com.oblera.domain.messaging.rtm.source.ApiXmppCredentialsDataSource
import com.oblera.domain.messaging.rtm.source.InternalXmppCredentialsDataSource
import com.oblera.domain.messaging.rtm.source.XmppCredentialsApiRest
import com.oblera.domain.messaging.rtm.utils.ContextForegroundChecker
import com.oblera.domain.messaging.rtm.utils.RetryPolicy
import com.oblera.domain.messaging.utils.ClassChecker

/**
 * The primary constructor accepts any RtmAgent directly, while the secondary one decides which
 * agent to create.
 */
internal class McRtmObjectLocator(
        override val rtmAgent: RtmAgent) : RtmObjectLocator {

    // Falls back to a no-op agent when the XMPP module is not on the classpath
    constructor
            (messagingObjectLocator: MessagingObjectLocator)
            : this(

            if (ClassChecker().isPresent(RTM_AGENT_CLASSPATH))
                provideXmppConnectionAgent(messagingObjectLocator)
            else
                NullRtmAgent())

    companion object {
        // Must stay equal to XmppConnectionAgent's fully qualified name, because the presence
        // check receives only this string.
        private const val RTM_AGENT_CLASSPATH = "com.oblera.domain.messaging.rtm.XmppConnectionAgent"

        // Runs only when the class check passes; it creates a new RetryPolicy, credentials
        // repository, foreground checker and IO executor, while the other dependencies come from
        // the locator.
        private fun provideXmppConnectionAgent(objectLocator: MessagingObjectLocator) =
                XmppConnectionAgent(
                        retryPolicy = RetryPolicy(),
                        accountMessagesBus = objectLocator.provideRtmMessageBus(),
                        xmppCredentialsRepository = provideXmppRepository(objectLocator),
                        contextForegroundChecker = ContextForegroundChecker(objectLocator.provideApplicationContext()),
                        messagesRepository = objectLocator.provideMessagesRepository(),
                        conversationRepository = objectLocator.provideConversationRepository(),
                        blockRepository = objectLocator.provideBlockRepository(),
                        authenticatedDataLocator = objectLocator.provideAuthenticatedAgent(),
                        rtmLoadReceivedMessagesUseCase = ObservableExecutor.createIO(),
                        registerToRtmEvents = objectLocator.provideRegisterToRtmEvents(),
                        itemInformationExtractor = objectLocator.provideItemInformationExtractor())

        // Pairs a remote source backed by the credentials REST API with a local source kept in the
        // locator's shared preferences.
        private fun provideXmppRepository(messagingObjectLocator: MessagingObjectLocator) =
                XmppCredentialsRepository(

                        ApiXmppCredentialsDataSource(provideXmppRest(messagingObjectLocator)),
                        InternalXmppCredentialsDataSource(sharedPreferences = messagingObjectLocator.provideSharedPreferences())
                )

        // Builds the API from the locator's messaging RestBuilder, configured with the locator's
        // request interceptor.
        private fun provideXmppRest(messagingObjectLocator: MessagingObjectLocator) = messagingObjectLocator
                .provideMessagingRestBuilder(messagingObjectLocator.provideRequestInterceptor())
                .build(XmppCredentialsApiRest::class.java)
    }
}
