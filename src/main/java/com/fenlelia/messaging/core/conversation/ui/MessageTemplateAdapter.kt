/*
 * Lists message templates in a RecyclerView with one item layout, building a
 * MessageTemplateRenderer for each view holder and wiring it to the shared template action. Every
 * presenter created this way is kept in one PresenterLifeCycleBinder, and onDestroy terminates
 * them all, so the host must call it when the list is torn down.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.PresenterLifeCycleBinder
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.ui.messagetemplate.MessageTemplateAction
import com.fenlelia.messaging.core.conversation.ui.messagetemplate.MessageTemplateRenderer

class MessageTemplateAdapter(private val messageTemplateAction: MessageTemplateAction) :
    UpdatableAdapter<RendererViewHolder<MessageTemplate>, MessageTemplate>() {
    private val presenterLifeCycleBinder = PresenterLifeCycleBinder()

    /**
     * viewType is ignored because every row uses the same template layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<MessageTemplate> {
        return createMessageTemplateRenderer(parent)
    }

    private fun createMessageTemplateRenderer(parent: ViewGroup): RendererViewHolder<MessageTemplate> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mc_conversation_message_template_item, parent, false)
        val messageTemplateRenderer = MessageTemplateRenderer(view, messageTemplateAction)
        // Registering here happens once per created holder, not once per bind, so a recycled
        // holder's presenter is not added again.
        presenterLifeCycleBinder.add(messageTemplateRenderer.presenter)
        return messageTemplateRenderer
    }

    override fun onBindViewHolder(holder: RendererViewHolder<MessageTemplate>, position: Int) {
        get(position)?.let { holder.initialise(it) }
    }

    fun onDestroy() {
        presenterLifeCycleBinder.terminate()
    }
}
