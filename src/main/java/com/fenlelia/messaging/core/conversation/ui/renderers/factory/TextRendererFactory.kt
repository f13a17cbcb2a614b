package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.TextInMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.TextOutMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.bumptech.glide.RequestManager

/**
 * Handles both directions of text message. TextOutMessageRenderer is returned where
 * TextInMessageRenderer is declared, so it must stay a subtype of it.
 */
internal class TextRendererFactory(
    private val glideRequestManager: RequestManager,
    private val messagingImageResourceProvider: MessagingImageResourceProvider
) :
    RendererFactory<TextInMessageRenderer> {

    /**
     * Exact, case-sensitive match on the type string, so a null type never matches.
     */
    override fun isValid(message: Message) = "TEXT" == message.type

    // 0 for incoming text messages, 1 for outgoing ones
    override fun getRenderType(typedMessage: Message) = if (typedMessage.isDirectionIn) 0 else 1

    override fun createRenderer(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        messageType: Int,
        rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
        messagePresenterFactory: MessagePresenterFactory,
        integrationClickUi: IntegrationClickUi,
        systemMessageClickUi: SystemMessageClickUi,
        previousMessages: GetPreviousMessages
    ): TextInMessageRenderer {
        // Any messageType other than 0 gets the outgoing renderer, so isFactoryType must keep
        // routing only 0 and 1 here.
        return if (messageType == 0) {
            TextInMessageRenderer(
                layoutInflater,
                parent,
                glideRequestManager,
                messagePresenterFactory,
                messagingImageResourceProvider,
                previousMessages
            )
        } else {
            TextOutMessageRenderer(
                layoutInflater,
                parent,
                glideRequestManager,
                messagePresenterFactory,
                messagingImageResourceProvider,
                previousMessages
            )
        }
    }

    override fun isFactoryType(renderFactoryType: Int): Boolean {
        // Must accept exactly the values getRenderType returns, and must not overlap other
        // factories, such as the unread indicator's 10.
        return renderFactoryType == 0 || 1 == renderFactoryType
    }
}
