/*
 * Chooses the real-time messaging agent when the locator is constructed. If the XMPP feature class
 * can be loaded, it builds an XMPP connection agent from the messaging locator's dependencies; if
 * not, it uses an empty agent. Assembly runs bottom up: a credentials REST client goes into an API
 * data source, which is paired with a shared-preferences data source in a credentials repository.
 * That repository, together with a retry policy, the event bus, the foreground flow and the IO
 * context, feeds the connection agent.
 */
package com.fenlelia.messaging.core.common

import com.fenlelia.messaging.core.common.data.EmptyRtmAgent
import com.fenlelia.messaging.core.common.data.RtmAgent
import com.fenlelia.messaging.core.common.data.RtmObjectLocator
import com.fenlelia.messaging.core.rtm.XmppConnectionAgent
import com.fenlelia.messaging.core.rtm.repository.XmppCredentialsRepository
import com.fenlelia.messaging.core.rtm.source.ApiXmppCredentialsDataSource
import com.fenlelia.messaging.core.rtm.source.InternalXmppCredentialsDataSource
import com.fenlelia.messaging.core.rtm.source.XmppCredentialsApiRest
import com.fenlelia.messaging.core.rtm.utils.RetryPolicy
import com.fenlelia.messaging.core.rtm.utils.isAppInForegroundFlow
import com.fenlelia.messaging.xmpp.XmppFeature

internal class McRtmObjectLocator(messagingObjectLocator: MessagingObjectLocator) :
    RtmObjectLocator {

    /**
     * This is evaluated in the constructor, so the feature check and all of the wiring run once
     * per locator instance.
     */
    override val rtmAgent: RtmAgent = if (hasXmppFeature()) {
        provideXmppConnectionAgent(messagingObjectLocator)
    } else {
        EmptyRtmAgent()
    }

    companion object {
        fun hasXmppFeature(): Boolean {
            // Referencing the class throws when XmppFeature is absent from the classpath, and
            // runCatching turns that into failure, so success means the XMPP module is present.
            return runCatching { XmppFeature::class.java }.isSuccess
        }
        private fun provideXmppConnectionAgent(
            objectLocator: MessagingObjectLocator
        ): XmppConnectionAgent {
            return XmppConnectionAgent(
                retryPolicy = RetryPolicy(),
                xmppEventBus = objectLocator.provideRtmMessageBus(),
                credentialsRepository = provideXmppRepository(messagingObjectLocator = objectLocator),
                isAppInForegroundFlow = isAppInForegroundFlow,
                getUserIdUseCase = objectLocator.provideGetUserIdUseCase(),
                registerToRtmEvents = objectLocator.provideRegisterToRtmEvents(),
                coroutineContext = objectLocator.provideIoContext()
            )
        }


        private fun provideXmppRepository(
            messagingObjectLocator: MessagingObjectLocator
        ): XmppCredentialsRepository {
            return XmppCredentialsRepository(
                internalDataSource = InternalXmppCredentialsDataSource(
                    sharedPreferences = messagingObjectLocator.provideSharedPreferences()
                ),
                apiDataSource = ApiXmppCredentialsDataSource(
                    xmppCredentialsApiRest = provideXmppRest(messagingObjectLocator)
                )
            )
        }

        /**
         * The credentials REST client is built by the messaging rest builder with the locator's
         * request interceptor attached.
         */
        private fun provideXmppRest(messagingObjectLocator: MessagingObjectLocator) =
            messagingObjectLocator
                .provideMessagingRestBuilder(
                    messagingObjectLocator.provideRequestInterceptor()
                )
                .build(
                    apiRestClass = XmppCredentialsApiRest::class.java
                )
    }
}
