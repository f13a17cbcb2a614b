/*
 * Screen contract a presenter drives: it exposes a lifecycle, holds nullable messages state and
 * sets a shortcut badge count.
 */
package com.fenlelia.lantevex.messaging.presentation

import androidx.lifecycle.Lifecycle
import com.fenlelia.lantevex.messaging.presentation.model.MessagesState
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface MyInboxView : BasePresenter.View {

    override val lifecycle: Lifecycle

    var messagesState: MessagesState?

    suspend fun updateShortcutBadger(counter: Int)

}
