/*
 * Shows a MessageTemplate's text in a list row, reports each bind to the presenter for tracking
 * and passes taps on the text to the presenter. The presenter comes from MessagingUI's object
 * locator, with this holder as its Ui.
 */
package com.oblera.domain.messaging.ui.messagetemplate

import android.view.View
import android.widget.TextView
import com.oblera.domain.messaging.model.MessageTemplate
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.presenters.MessageTemplateItemPresenter

internal class MessageTemplateRenderer(
    container: View,
    messageTemplateAction: MessageTemplateAction
): RendererViewHolder<MessageTemplate>(container),MessageTemplateItemPresenter.Ui {

    /**
     * Stays null until initialise runs, so a tap before the first bind does nothing.
     */
    private var messageTemplate: MessageTemplate? = null
    private val mcTextViewMessageTemplate: TextView = container.findViewById(R.id.mc_text_view_message_template)
    val presenter: MessageTemplateItemPresenter =
        MessagingUI.objectLocator.provideMessageTemplateItemPresenter(this, messageTemplateAction)


    init {
        // The listener is set once at construction and reads the current field on each tap, so a
        // recycled holder reports whichever template it was last bound to.
        mcTextViewMessageTemplate.setOnClickListener {
            messageTemplate?.let {
                presenter.onMessageTemplateClicked(it)
            }
        }
    }

    override fun initialise(item: MessageTemplate) {
        messageTemplate = item
        item?.let { presenter.trackShowTemplate(it) }
        mcTextViewMessageTemplate.text = messageTemplate?.text
    }
}
