/*
 * Declares what a message renderer factory provides. It checks whether it accepts a message, maps
 * the message to an integer render type and recognises its own types. It also creates a renderer
 * from the inflater, the parent and the presenter and click collaborators.
 */
package com.oblera.domain.messaging.ui.base.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.conversation.renderers.LocationMessageRenderer
import com.oblera.domain.messaging.ui.conversation.systemmessage.SystemMessageClickUi
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.usecases.GetPreviousMessages

interface RendererFactory<R : RendererFactory.Renderer<*>?> {
    fun isValid(message: Message): Boolean
    fun getRenderType(typedMessage: Message): Int
    fun isFactoryType(renderFactoryType: Int): Boolean
    fun createRenderer(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        messageType: Int,
        rendererLifeCycleBinder: RendererLifeCycleBinder,
        messagePresenterFactory: MessagePresenterFactory,
        integrationClickUi: IntegrationClickUi,
        systemClickUi: SystemMessageClickUi,
        getPreviousMessages: GetPreviousMessages
    ): R

    /**
     * Receives a LocationMessageRenderer so it can be tied to a lifecycle.
     */
    interface RendererLifeCycleBinder {
        fun bindToLifeCycle(renderer: LocationMessageRenderer)
    }

    /**
     * Gets the message to draw together with its adapter position.
     */
    interface Renderer<M> {
        fun render(message: M, adapterPosition: Int)
    }
}
