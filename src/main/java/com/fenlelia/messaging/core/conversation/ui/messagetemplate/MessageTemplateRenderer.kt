/*
 * Binds one message template to a row's text view and passes clicks on it to a presenter, obtained
 * from MessagingUI's object locator with the given action. Each bind stores the template, reports
 * it to the presenter as shown and sets the text.
 */
package com.fenlelia.messaging.core.conversation.ui.messagetemplate

import android.view.View
import android.widget.TextView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageTemplateItemPresenter

internal class MessageTemplateRenderer(
    container: View,
    messageTemplateAction: MessageTemplateAction
) : RendererViewHolder<MessageTemplate>(container) {

    private var messageTemplate: MessageTemplate? = null
    private val mcTextViewMessageTemplate: TextView = container.findViewById(R.id.mc_text_view_message_template)
    val presenter: MessageTemplateItemPresenter =
        MessagingUI.objectLocator.provideMessageTemplateItemPresenter(messageTemplateAction)

    init {
        mcTextViewMessageTemplate.setOnClickListener {
            // A click before the first initialise finds no template and does nothing.
            messageTemplate?.let {
                presenter.onMessageTemplateClicked(it)
            }
        }
    }

    override fun initialise(item: MessageTemplate) {
        messageTemplate = item
        presenter.trackShowTemplate(item)
        mcTextViewMessageTemplate.text = item.text
    }
}
