/*
 * Inbox view contract through which a presenter pushes the current messages state and an integer
 * counter.
 */
package com.zalsafen.lantevex.messaging.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.fenlelia.lantevex.messaging.presentation.model.MessagesState

interface MyInboxView : BasePresenter.View {
    fun setMessagesState(messagesState: MessagesState)
    suspend fun updateShortcutBadger(counter: Int)
}
