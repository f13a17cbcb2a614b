package com.oblera.domain.messaging.ui.conversation

import com.oblera.domain.messaging.model.ConversationAlert
import com.oblera.domain.messaging.ui.presenters.ConversationPresenter

/**
 * A function object that, when invoked, reports the given alert as shown through the fragment's
 * conversation presenter.
 */
internal class TrackConversationAlertShown(private val fragment: ConversationFragment, private val conversationAlert: ConversationAlert):() -> Unit {

    override fun invoke(){
        trackAlert()
    }

    private fun trackAlert() {
        conversationPresenter().trackShowConversationAlert(conversationAlert)
    }

    /**
     * The presenter is read from the fragment on each call, not stored when the object is built.
     */
    private fun conversationPresenter(): ConversationPresenter {
        return fragment.conversationPresenter
    }
}
