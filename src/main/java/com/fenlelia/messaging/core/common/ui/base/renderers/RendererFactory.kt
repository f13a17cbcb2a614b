/*
 * Contract for turning messages into renderers. getRenderType maps a Message to an int view type,
 * and createRenderer builds the renderer R for that type from the inflater, the parent and the
 * collaborators it may need. isFactoryType and isValid let callers check whether this factory
 * handles a type or a message.
 */
package com.fenlelia.messaging.core.common.ui.base.renderers

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.renderers.LocationMessageRenderer
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi

interface RendererFactory<R : RendererFactory.Renderer<*>> {

    interface RendererLifeCycleBinder {
        fun bindToLifeCycle(locationMessageRenderer: LocationMessageRenderer)
    }

    fun getRenderType(typedMessage: Message): Int

    fun createRenderer(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        @RendererFactoryType messageType: Int,
        rendererLifeCycleBinder: RendererLifeCycleBinder,
        messagePresenterFactory: MessagePresenterFactory,
        integrationClickUi: IntegrationClickUi,
        systemMessageClickUi: SystemMessageClickUi,
        previousMessages: GetPreviousMessages,
        ): R

    fun isFactoryType(@RendererFactoryType renderFactoryType: Int): Boolean

    fun isValid(message: Message): Boolean

    /**
     * Contravariant in M, so a renderer accepting a supertype can stand where one for a subtype is
     * expected.
     */
    interface Renderer<in M> {
        fun render(message: M, adapterPosition: Int)
    }
}
