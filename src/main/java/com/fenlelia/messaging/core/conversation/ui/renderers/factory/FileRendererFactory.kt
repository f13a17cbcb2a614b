/*
 * Supplies the conversation list with renderers for messages of type "FILE", split by direction
 * into an incoming and an outgoing variant. isValid decides whether a message belongs here, and
 * getRenderType turns its direction into view-type code 4 or 5. isFactoryType recognises those
 * same two codes, and createRenderer maps a code back to the matching renderer class. The
 * constructor values are shared by every renderer the factory builds.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.FileInMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.renderers.FileOutMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.bumptech.glide.RequestManager

class FileRendererFactory(private val contentTypeProvider: ContentTypeProvider,
                          private val glideRequestManager: RequestManager,
                          private val messagingImageResourceProvider: MessagingImageResourceProvider)
    : RendererFactory<FileInMessageRenderer> {

    /**
     * Matching is exact and case-sensitive, so "file" is rejected; with the literal on the left, a
     * null type simply yields false.
     */
    override fun isValid(message: Message): Boolean {
        return "FILE" == message.type
    }

    /**
     * Direction is the only input: an incoming file message gives 4 and an outgoing one gives 5,
     * the two codes isFactoryType accepts.
     */
    override fun getRenderType(typedMessage: Message): Int {
        return if (typedMessage.isDirectionIn) FILE_IN_RENDERER_TYPE
        else FILE_OUT_RENDERER_TYPE
    }

    override fun createRenderer(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                messageType: Int,
                                rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
                                messagePresenterFactory: MessagePresenterFactory,
                                integrationClickUi: IntegrationClickUi,
                                systemMessageClickUi: SystemMessageClickUi,
                                previousMessages: GetPreviousMessages): FileInMessageRenderer {
        // The lifecycle binder and both click UIs are dropped, because file renderers are built
        // only from the inflater, parent, presenter factory and previous-messages use case.
        return createRenderer(layoutInflater, parent, messageType, messagePresenterFactory, previousMessages)
    }

    /**
     * This public overload builds a file renderer without the unused interface arguments, so
     * callers that have none of them can still get one.
     */
    fun createRenderer(layoutInflater: LayoutInflater,
                       parent: ViewGroup,
                       messageType: Int,
                       messagePresenterFactory: MessagePresenterFactory,
                       previousMessages: GetPreviousMessages): FileInMessageRenderer {
        // Only code 4 yields the incoming renderer; every other value, not just 5, yields the
        // outgoing one. FileOutMessageRenderer must therefore be a subtype of
        // FileInMessageRenderer, and its constructor takes the image resource provider before the
        // presenter factory.
        return if (messageType == FILE_IN_RENDERER_TYPE)
            FileInMessageRenderer(layoutInflater, parent, contentTypeProvider, glideRequestManager,
                    messagePresenterFactory, messagingImageResourceProvider, previousMessages)
        else
            FileOutMessageRenderer(layoutInflater, parent, contentTypeProvider, glideRequestManager,
                    messagingImageResourceProvider, messagePresenterFactory, previousMessages)
    }

    /**
     * This must accept exactly the codes getRenderType can return; adding a code there without
     * adding it here breaks the round trip.
     */
    override fun isFactoryType(renderFactoryType: Int): Boolean {
        return renderFactoryType == FILE_IN_RENDERER_TYPE || renderFactoryType == FILE_OUT_RENDERER_TYPE
    }

    companion object {
        /**
         * Codes 4 and 5 are distinct from the image (2, 3), location (6, 7), integration (8) and
         * system (9) codes in the sibling factories.
         */
        private const val FILE_IN_RENDERER_TYPE = 4
        private const val FILE_OUT_RENDERER_TYPE = 5
    }
}
