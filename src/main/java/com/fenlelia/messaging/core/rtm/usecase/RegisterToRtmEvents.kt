/*
 * Each event type of RtmMessageBus gets one collector, launched with launchIn in a private scope.
 * execute starts the collectors and closeSession cancels them, and the synchronized isRegistered
 * flag keeps at most one set running. Presence and typing are collected only when their
 * constructor flags are true. Handlers check the event's has-flags first and drop incomplete
 * events instead of writing partial data.
 */
package com.fenlelia.messaging.core.rtm.usecase

import com.fenlelia.messaging.core.common.data.action.ComposingStatusDatasource
import com.fenlelia.messaging.core.common.data.repositories.source.rtm.RtmMessageBus
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.RtmPartnerReceivedInMessageEvent
import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.DeleteConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateRtmConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.UpdatePartnerDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.rtm.model.`in`.RtmBlockedUserInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmComposingInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmDeleteConversationInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmPartnerReceivedInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmPresenceInMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

/**
 * Writes the real-time events of the bus to the messaging database: partner presence and typing
 * (when those indicators are on), read receipts, blocking and deleted conversations.
 */
class RegisterToRtmEvents(
    private val isActiveTypingIndicator: Boolean,
    private val isActiveUserPresenceIndicator: Boolean,
    private val rtmMessageBus: RtmMessageBus,
    private val updateRtmConversationDAO: UpdateRtmConversationDAO,
    private val trackerManager: TrackerManager,
    private val updateMessageDAO: UpdateMessageDAO,
    private val updatePartnerDAO: UpdatePartnerDAO,
    private val deleteConversationDAO: DeleteConversationDAO,
    private val composingStatusDatasource: ComposingStatusDatasource,
    ioContext: CoroutineContext,
) : CloseSession {
    /**
     * SupervisorJob stops one failing collector from cancelling its siblings; ioContext decides
     * where the DAO writes run.
     */
    private val scope = CoroutineScope(ioContext + SupervisorJob())
    private var isRegistered = false

    /**
     * Registers every handler once; closeSession resets that so a later call registers them again.
     */
    @Synchronized
    fun execute() {
        // Repeated calls without a closeSession in between return here, so no event type is
        // collected twice.
        if (isRegistered) return
        isRegistered = true

        if (isActiveUserPresenceIndicator) {
            // Events missing the user status, the sender's user id or the sender's jid are
            // dropped; the others update the partner status of the conversation.
            rtmMessageBus.register<RtmPresenceInMessage>().onEach { event ->
                if (event.hasUserStatus && event.hasFromUserId && event.hasFromJid) {
                    updateRtmConversationDAO.execute(
                        event.getUserStatus(),
                        event.rtmInMessage.fromJid,
                        event.rtmInMessage.getFromUserId()
                    )
                }
            }.launchIn(scope)
        }

        // Read receipts are collected whatever the flags; an event without a message URI is
        // ignored, and is neither marked nor tracked.
        rtmMessageBus.register<RtmPartnerReceivedInMessage>().onEach { event ->
            if (event.hasMessageUri) {
                updateMessageDAO.markRead(event.messageUri)
                // Tracked only after markRead returns.
                trackerManager.trackEvent(
                    RtmPartnerReceivedInMessageEvent(
                        conversationId = event.conversationId,
                        itemId = event.messageUri,
                    )
                )
            }
        }.launchIn(scope)

        if (isActiveTypingIndicator) {
            rtmMessageBus.register<RtmComposingInMessage>().onEach { event ->
                val itemId = event.itemId
                // itemId is read once into a local so that its null check lets it be passed as
                // non-null; hasItemId and both sender fields must hold as well.
                if (event.hasItemId && event.hasFromJidAndFromUserId && itemId != null) {
                    composingStatusDatasource.execute(
                        event.isTyping,
                        event.rtmInMessage.fromJid,
                        event.rtmInMessage.getFromUserId(),
                        itemId
                    )
                }
            }.launchIn(scope)
        }

        // Blocking events without a user id are skipped.
        rtmMessageBus.register<RtmBlockedUserInMessage>().onEach { event ->
            // isBlocked is passed as it arrives, so the same event handles blocking and unblocking.
            if (event.hasBlockedUserId) updatePartnerDAO.markAsBlocked(event.getBlockedUserId(), event.isBlocked)
        }.launchIn(scope)

        // Events with a null conversationId are skipped.
        rtmMessageBus.register<RtmDeleteConversationInMessage>().onEach { event ->
            event.conversationId?.let { deleteConversationDAO.execute(ConversationRequest(it)) }
        }.launchIn(scope)
    }

    @Synchronized
    override fun closeSession() {
        // cancelChildren stops every collector but leaves the scope's SupervisorJob active, so a
        // later execute can launch into the same scope; cancel would end the scope for good.
        scope.coroutineContext.cancelChildren()
        // The composing state is cleared once its collector is cancelled.
        composingStatusDatasource.clear()
        // Reset last, inside the same lock, so a waiting execute sees the cancelled collectors and
        // registers a fresh set.
        isRegistered = false
    }
}
