/*
 * Toggles a clicked message's date and, for outgoing messages, its status through the presenter's
 * Ui.
 */
package com.fenlelia.messaging.core.conversation.ui

import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter

class MessageClickHandler {

    fun execute(
        ui: MessagePresenter.Ui,
        message: Message
    ) {
        // Status gets true unless the message is in the same timeline; then it follows the date's
        // visibility.
        var toggle = true
        if (message.isSameTimeline) {
            toggle = ui.isMessageDateVisible()
            ui.toggleMessageDate(toggle)
        }

        if (message.isDirectionOut) {
            ui.toggleMessageStatus(toggle)
        }
    }
}
