/*
 * Runs two collectors in the presenter's own scope between update and pause. One pushes every
 * value of the unread-messages flow to the Ui. The other calls clear() on the use case whenever a
 * real-time new message or a notification arrives. update cancels both jobs before relaunching, so
 * repeated calls leave one collector of each kind. pause cancels both but keeps the fields, which
 * the next update cancels again harmlessly.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.data.repositories.source.rtm.RtmMessageBus
import com.fenlelia.messaging.core.common.ui.actions.RegisterToNotificationHandlerPool
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.data.usecase.CountUnreadMessagesUseCase
import com.fenlelia.messaging.core.rtm.model.`in`.RtmNewInMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

/**
 * Shows the user's unread messages count (over all conversations) while the host screen is in
 * front. A new message, by real time or by push, makes the next count be asked of the server.
 */
class CounterPresenter(
    coroutineContext: CoroutineContext,
    private val countUnreadMessagesUseCase: CountUnreadMessagesUseCase,
    private val rtmMessageBus: RtmMessageBus,
    private val registerToNotificationHandlerPool: RegisterToNotificationHandlerPool,
    private val ui: Ui,
) : CoroutineScopePresenter(coroutineContext) {

    interface Ui {
        fun showUnreadMessagesCounter(unreadMessages: Int)
    }

    private var counterJob: Job? = null
    private var newMessagesJob: Job? = null

    override fun update() {
        // Cancelling first keeps repeated update calls from stacking duplicate collectors that
        // would each call the Ui.
        counterJob?.cancel()
        counterJob = countUnreadMessagesUseCase.unreadMessagesFlow
            .onEach { ui.showUnreadMessagesCounter(it) }
            .launchIn(this)

        newMessagesJob?.cancel()
        // Both sources act only as triggers; their payloads are ignored.
        newMessagesJob = merge(
            rtmMessageBus.register<RtmNewInMessage>(),
            registerToNotificationHandlerPool.flow(),
        ).onEach { countUnreadMessagesUseCase.clear() }
            .launchIn(this)
    }

    override fun pause() {
        counterJob?.cancel()
        newMessagesJob?.cancel()
    }
}
