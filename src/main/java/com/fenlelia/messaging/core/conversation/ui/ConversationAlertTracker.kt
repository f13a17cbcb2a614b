/*
 * A callable that, when invoked, reports that a given conversation alert was shown.
 */
package com.fenlelia.messaging.core.conversation.ui

import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert

class ConversationAlertTracker(
    private val fragment: ConversationFragment,
    private val conversationAlert: ConversationAlert
) : () -> Unit {
    override fun invoke() {
        // The presenter is read from the fragment at call time, not when the tracker is built.
        fragment.conversationPresenter.trackShowConversationAlert(conversationAlert)
    }
}
