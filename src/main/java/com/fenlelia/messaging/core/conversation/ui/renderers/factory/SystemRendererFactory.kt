/*
 * Provides the one renderer for messages of type "SYSTEM", with no split by direction. Every
 * system message maps to view-type code 9, and createRenderer ignores the code it receives. The
 * renderer gets the system message resource provider and click UI, and a presenter from this
 * factory's own presenter factory is bound to it before it is returned.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageResourceProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageRenderer
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.bumptech.glide.RequestManager

/**
 * The shared message presenter factory passed into createRenderer is not used; presenters come
 * from systemMessagePresenterFactory instead.
 */
class SystemRendererFactory(private val glideRequestManager: RequestManager,
                            private val systemMessagePresenterFactory: SystemMessagePresenterFactory,
                            private val messagingSystemMessageResourceProvider: MessagingSystemMessageResourceProvider) : RendererFactory<SystemMessageRenderer> {
    /**
     * Exact, case-sensitive match; a null type yields false.
     */
    override fun isValid(message: Message): Boolean {
        return "SYSTEM" == message.type
    }

    override fun createRenderer(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                messageType: Int,
                                rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
                                messagePresenterFactory: MessagePresenterFactory,
                                integrationClickUi: IntegrationClickUi,
                                systemMessageClickUi: SystemMessageClickUi,
                                previousMessages: GetPreviousMessages): SystemMessageRenderer {
        // The integration click UI, lifecycle binder and previous-messages use case are not needed
        // here.
        return SystemMessageRenderer(layoutInflater, parent, glideRequestManager,
                messagingSystemMessageResourceProvider, systemMessageClickUi).apply {
            // The presenter is created from the renderer instance, so it can only be bound once
            // construction is finished; apply then returns the already-bound renderer.
            bind(systemMessagePresenterFactory.createPresenter(this))
        }
    }

    /**
     * The code is constant, so incoming and outgoing system messages share one renderer type.
     */
    override fun getRenderType(typedMessage: Message): Int {
        return MESSAGE_SYSTEM
    }

    /**
     * Only code 9 is claimed, matching the single value getRenderType returns.
     */
    override fun isFactoryType(renderFactoryType: Int): Boolean {
        return MESSAGE_SYSTEM == renderFactoryType
    }

    companion object {
        /**
         * Code 9 is distinct from every code used by the sibling factories.
         */
        private const val MESSAGE_SYSTEM = 9
    }
}
