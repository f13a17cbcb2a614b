/*
 * Throttles taps on a message template item and records when a template is shown. A tap reaches
 * the MessageTemplateAction only if enough time has passed since the last accepted tap, which is
 * kept in lastClickTime. Showing a template launches a coroutine in the presenter's scope. That
 * coroutine waits for the current conversation request and then sends one
 * MessageTemplateShownEvent built from the request and the template.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.MessageTemplateShownEvent
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.ui.messagetemplate.MessageTemplateAction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

class MessageTemplateItemPresenter constructor(
    coroutineContext: CoroutineContext,
    private val messageTemplateAction: MessageTemplateAction,
    private val timeToWaitBeforeEnableClickingInMilliseconds: Long,
    private val currentTime: TimeProvider,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val trackerManager: TrackerManager
) : CoroutineScopePresenter(coroutineContext) {

    /**
     * Clock reading of the last accepted click. Because it starts at 0, the first click passes
     * whenever currentTime.time is at least the wait.
     */
    private var lastClickTime: Long = 0

    // Ignores clicks arriving before the wait time since the last accepted click has elapsed
    fun onMessageTemplateClicked(messageTemplate: MessageTemplate) {
        // Example with a 500 ms wait: after a click accepted at 1000, a click at 1300 gives 300
        // and is dropped, while one at 1500 gives 500 and passes.
        if (currentTime.time - lastClickTime >= timeToWaitBeforeEnableClickingInMilliseconds) {
            messageTemplateAction.onMessageTemplateClick(messageTemplate)
            // This is set after the action runs, from a fresh clock reading, so the wait counts
            // from when the action finished.
            lastClickTime = currentTime.time
        }
    }

    fun trackShowTemplate(messageTemplate: MessageTemplate) {
        launch {
            // Without a conversation request, no event is tracked for this showing.
            val request = conversationRequestPublisher.conversationRequestSuspend() ?: return@launch
            val requestConversationId = request.conversationId
            val requestItemId = request.itemId
            val requestItemType = request.itemType
            val requestPartnerId = request.partnerId

            val messageTemplateAnalyzedTextId = messageTemplate.analyzedMessageId
            val messageTemplateId = messageTemplate.id
            val messageTemplateMessage = messageTemplate.text
            val messageTemplatePosition = messageTemplate.position

            trackerManager.trackEvent(
                MessageTemplateShownEvent(
                    conversationId = requestConversationId,
                    itemType = requestItemType,
                    itemId = requestItemId,
                    partnerId = requestPartnerId,
                    status = 6,
                    analyzedMessageId = messageTemplateAnalyzedTextId,
                    templateId = messageTemplateId,
                    templateText = messageTemplateMessage,
                    templatePosition = messageTemplatePosition
                )
            )
        }
    }
}
