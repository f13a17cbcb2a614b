/*
 * Fills a message view with the text, the send time as an HTML string, and a status label chosen
 * by the numeric message status. Status -1 shows the error view with the failed label. Every other
 * status hides the error view, and 0, 4 and any unlisted value show no label. After each call the
 * counting idling resource is decremented unless it is already idle.
 */
package com.oblera.domain.messaging.ui.actions

import androidx.test.espresso.idling.CountingIdlingResource

import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.presenters.MessagePresenter
import com.oblera.domain.messaging.utils.IdlingResourcesManager
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay

class MessageStatusPrinter(private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
                           private val idling: CountingIdlingResource = IdlingResourcesManager.messageStatusPrinter) {

    fun showStatus(message: Message, ui: MessagePresenter.Ui) {
        ui.showMessage(message.text)
        ui.assignTimeToView(elapsedTimeDisplay.elapsedTimeToHTMLString(message.sendDate))
        // Examples: status 5 shows the sending label like 1, status 2 shows sent, 3 shows seen,
        // and 7 only hides the error view.
        when (message.status) {
            -1 -> {
                ui.showErrorView()
                ui.showMessageStatus(R.string.mc_failed, true)
            }
            0,
            4 -> {
                ui.hideErrorView()
            }
            1,
            5 -> {
                ui.hideErrorView()
                ui.showMessageStatus(R.string.mc_message_view_sending)
            }
            2 -> {
                ui.hideErrorView()
                ui.showMessageStatus(R.string.mc_sent)
            }
            3 -> {
                ui.hideErrorView()
                ui.showMessageStatus(R.string.mc_seen)
            }
            else -> {
                ui.hideErrorView()
            }
        }
        // Checking isIdleNow first keeps the counter from going below zero, which makes
        // CountingIdlingResource throw.
        if (!idling.isIdleNow) {
            idling.decrement()
        }
    }

}
