/*
 * Creates the single renderer used for messages of type "INTEGRATION", whatever their direction.
 * Every such message maps to view-type code 8, and createRenderer ignores the code it is given.
 * The renderer receives the integration click UI, and a presenter made by this factory's own
 * presenter factory is attached to it right away. The shared message presenter factory goes
 * unused.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.IntegrationMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.bumptech.glide.RequestManager

class IntegrationRendererFactory(private val glideRequestManager: RequestManager,
                                 private val integrationMessagePresenterFactory: IntegrationMessagePresenterFactory) :
    RendererFactory<IntegrationMessageRenderer> {

    /**
     * Exact, case-sensitive match; a null type yields false.
     */
    override fun isValid(message: Message): Boolean {
        return "INTEGRATION" == message.type
    }

    override fun createRenderer(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                messageType: Int,
                                rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
                                messagePresenterFactory: MessagePresenterFactory,
                                integrationClickUi: IntegrationClickUi,
                                systemMessageClickUi: SystemMessageClickUi,
                                previousMessages: GetPreviousMessages): IntegrationMessageRenderer {
        // The presenter factory takes the finished renderer itself, so binding has to happen after
        // construction; apply returns the renderer with its presenter already attached.
        return IntegrationMessageRenderer(layoutInflater, parent, glideRequestManager, integrationClickUi).apply {
            bind(integrationMessagePresenterFactory.createPresenter(this))
        }
    }

    /**
     * Direction is not considered, so incoming and outgoing integration messages share code 8 and
     * one layout.
     */
    override fun getRenderType(typedMessage: Message): Int {
        return MESSAGE_INTEGRATION
    }

    override fun isFactoryType(renderFactoryType: Int): Boolean {
        return MESSAGE_INTEGRATION == renderFactoryType
    }

    companion object {
        /**
         * Code 8 is distinct from every other code used by the sibling factories.
         */
        private const val MESSAGE_INTEGRATION = 8
    }
}
