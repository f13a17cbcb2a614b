/*
 * Fills a message row's presenter UI with the text, the formatted send time, and a status label
 * chosen from the message's numeric status.
 */
package com.fenlelia.messaging.core.conversation.ui

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter

class MessageStatusPrinter(private val elapsedTimeDisplay: MessagingElapsedTimeDisplay) {
    fun showStatus(message: Message, ui: MessagePresenter.Ui) {
        val text = message.text
        ui.showMessage(text)
        ui.assignTimeToView(elapsedTimeDisplay.elapsedTimeToHTMLString(message.sendDate))
        // Status -1 shows the error view and the failed label with the extra flag set. Statuses 2,
        // 3, 1 and 5 hide the error view and show the sent, seen or sending label. Statuses 0, 4
        // and any other value only hide the error view and set no label.
        when (message.status) {
            -1 -> {
                ui.showErrorView()
                ui.showMessageStatus(R.string.mc_failed, true)
            }

            2 -> {
                ui.hideErrorView()
                ui.showMessageStatus(R.string.mc_sent)
            }
            3 -> {
                ui.hideErrorView()
                ui.showMessageStatus(R.string.mc_seen)
            }

            1, 5 -> {
                ui.hideErrorView()
                ui.showMessageStatus(R.string.mc_message_view_sending)
            }

            0, 4 -> ui.hideErrorView()

            else -> ui.hideErrorView()
        }
    }
}
