/*
 * Builds renderers for messages of type "IMAGE", choosing an incoming or outgoing variant by
 * message direction. getRenderType encodes the direction as view-type code 2 or 3, and
 * isFactoryType recognises exactly those codes. createRenderer turns a code back into a renderer
 * that receives the shared Glide request manager and image resource provider.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.ImageInMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.ImageOutMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.bumptech.glide.RequestManager

class ImageRendererFactory(private val glideRequestManager: RequestManager,
                           private val messagingImageResourceProvider: MessagingImageResourceProvider)
    : RendererFactory<ImageInMessageRenderer> {

    /**
     * Only an exact, case-sensitive "IMAGE" type matches; a null type gives false rather than
     * throwing.
     */
    override fun isValid(message: Message): Boolean {
        return "IMAGE" == message.type
    }

    /**
     * For example, an incoming image message yields 2 and an outgoing one yields 3.
     */
    override fun getRenderType(typedMessage: Message): Int {
        return if (typedMessage.isDirectionIn) MESSAGE_IMAGE_IN
        else MESSAGE_IMAGE_OUT
    }

    override fun createRenderer(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                messageType: Int,
                                rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
                                messagePresenterFactory: MessagePresenterFactory,
                                integrationClickUi: IntegrationClickUi,
                                systemMessageClickUi: SystemMessageClickUi,
                                previousMessages: GetPreviousMessages): ImageInMessageRenderer {
        // Any code other than 2 falls through to the outgoing renderer, so ImageOutMessageRenderer
        // has to be a subtype of ImageInMessageRenderer. The lifecycle binder and click UIs are
        // not used by either variant.
        return if (messageType == MESSAGE_IMAGE_IN)
            ImageInMessageRenderer(layoutInflater, parent, glideRequestManager,
                    messagePresenterFactory, messagingImageResourceProvider, previousMessages)
        else
            ImageOutMessageRenderer(layoutInflater, parent, glideRequestManager,
                    messagePresenterFactory, messagingImageResourceProvider, previousMessages)
    }

    /**
     * The accepted codes mirror getRenderType, so that every code it returns is claimed back by
     * this factory.
     */
    override fun isFactoryType(renderFactoryType: Int): Boolean {
        return renderFactoryType == MESSAGE_IMAGE_IN || renderFactoryType == MESSAGE_IMAGE_OUT
    }

    companion object {
        /**
         * Codes 2 and 3 are distinct from those used by the file, location, integration and system
         * factories.
         */
        private const val MESSAGE_IMAGE_IN = 2
        private const val MESSAGE_IMAGE_OUT = 3
    }
}
