package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.UnreadIndicatorRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.bumptech.glide.RequestManager

/**
 * Builds the same renderer whatever the message direction. The presenter factory, click handlers
 * and previous messages are not used.
 */
class UnreadIndicatorRendererFactory(
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider
) :
    RendererFactory<UnreadIndicatorRenderer> {

    /**
     * Exact, case-sensitive match on the type string.
     */
    override fun isValid(message: Message) = "UNREAD_INDICATOR" == message.type

    override fun createRenderer(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        messageType: Int,
        rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
        messagePresenterFactory: MessagePresenterFactory,
        integrationClickUi: IntegrationClickUi,
        systemMessageClickUi: SystemMessageClickUi,
        previousMessages: GetPreviousMessages
    ): UnreadIndicatorRenderer {
        return UnreadIndicatorRenderer(layoutInflater, parent, glideRequestManager, messagingImageResourceProvider)
    }

    override fun isFactoryType(renderFactoryType: Int): Boolean {
        // Must equal the value getRenderType returns and stay clear of the text factory's 0 and 1.
        return 10 == renderFactoryType
    }

    // Render type used for the unread indicator
    override fun getRenderType(typedMessage: Message): Int {
        return 10
    }
}
