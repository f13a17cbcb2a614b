/*
 * Subscribes to five kinds of real-time messages on a message bus and turns each one into a local
 * update: presence and typing status on conversations, read marks on messages, blocked flags on
 * partners, and conversation deletion. Every registration returns a Disposable, and all of them
 * are collected in one CompositeDisposable. A flag keeps execute from registering twice.
 * closeSession disposes those subscriptions and resets the flag, so execute must run again
 * afterwards to resume listening. The presence and typing handlers are registered only when their
 * constructor flags are true.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.action.TypingObservableExecutor
import com.oblera.domain.messaging.database.dao.conversation.DeleteConversationDAO
import com.oblera.domain.messaging.database.dao.conversation.UpdateRtmConversationDAO
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO
import com.oblera.domain.messaging.database.dao.partner.UpdatePartnerDAO
import com.oblera.domain.messaging.model.rtm.`in`.RtmBlockedUserInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmComposingInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmDeleteConversationInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmPartnerReceivedInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmPresenceInMessage
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.RtmPartnerReceivedInMessageEvent

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class RegisterToRtmEvents(
    private val isActiveTypingIndicator: Boolean,
    private val isActivePresenceIndicator: Boolean,
    private val rtmMessageBus: RtmMessageBus,
    private val scheduler: Scheduler,
    private val updateRtmConversationDAO: UpdateRtmConversationDAO,
    private val trackerManager: TrackerManager,
    private val updateMessageDAO: UpdateMessageDAO,
    private val updatePartnerDAO: UpdatePartnerDAO,
    private val deleteConversationDAO: DeleteConversationDAO,
    private val typingObservableExecutor: TypingObservableExecutor,
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : CloseSession {
    /**
     * Guards against duplicate subscriptions: it is set on the first execute and reset only by
     * closeSession.
     */
    private var isRegistered = false

    fun execute() {
        if (isRegistered)
            return
        isRegistered = true

        if (isActivePresenceIndicator) {
            execute(
                rtmMessageBus.registerK(RtmPresenceInMessage::class.java, scheduler) { event ->
                    if (event.hasUserStatus && event.hasFromUserId && event.hasFromJid)
                        // The update runs only when the event carries the status, the sender JID
                        // and the sender user id; events missing any of them are dropped.
                        updateRtmConversationDAO.execute(
                            event.userStatus,
                            event.rtmInMessage.fromJid,
                            event.rtmInMessage.fromUserId
                        )
                }
            )
        }

        execute(
            rtmMessageBus.registerK(RtmPartnerReceivedInMessage::class.java, scheduler) { event ->
                if (event.hasMessageUri) {
                    // Marks the message read first and then reports a tracking event; events
                    // without a message URI do neither.
                    updateMessageDAO.markReadAtomic(event.messageUri)
                    trackRtmPartnerReceivedInMessage(event)
                }
            }
        )

        if (isActiveTypingIndicator) {
            execute(
                rtmMessageBus.registerK(RtmComposingInMessage::class.java, scheduler) { event ->
                    if (event.hasItemId && event.hasFromJidAndFromUserId) {
                        // Any event with isTyping false writes "connected", so a stop-typing event
                        // changes the stored status at once rather than waiting for the timer.
                        val status = if (event.isTyping) "typing" else "connected"
                        // Typing work is keyed per sender and item, so the same user typing in two
                        // items produces two separate keys.
                        val userTypingItem = Pair(event.rtmInMessage.fromUserId, event.itemId)
                        // When hasFinishedTyping reports this key as unfinished, clearTyping is
                        // called for it before the new task is handed to execute with the same
                        // user id and item id.
                        if (!typingObservableExecutor.hasFinishedTyping(userTypingItem))
                            typingObservableExecutor.clearTyping(userTypingItem)
                        // The status is written first. The five-second timer starts only when the
                        // returned conversation exists and is still marked as typing, so a
                        // "connected" write schedules nothing unless the stored conversation still
                        // reports typing.
                        typingObservableExecutor.execute(
                            TypingObservableExecutor.paramBuilder(
                                updateRtmConversationDAO.executeSingle(
                                    status,
                                    event.rtmInMessage.fromJid,
                                    event.rtmInMessage.fromUserId,
                                    event.itemId
                                ).toObservable()
                                    .filter { it.isPresent && it.getOrNull()?.isTyping == true }
                                    .flatMap { conversation ->
                                        // Drop the typing state if nothing refreshes it within five seconds
                                        Observable.timer(5, TimeUnit.SECONDS, scheduler)
                                            .map {
                                                // Receives the conversation server id captured when
                                                // the timer started, which may be null if the
                                                // conversation has none.
                                                updateRtmConversationDAO.invalidateStaleTyping(
                                                    conversation.getOrNull()?.conversationServerId
                                                )
                                            }
                                    }
                            ),
                            event.rtmInMessage.fromUserId,
                            event.itemId)
                    }
                }
            )
        }

        execute(
            rtmMessageBus.registerK(RtmBlockedUserInMessage::class.java, scheduler) { event ->
                if (event.hasBlockedUserId) {
                    // isBlocked is passed through unchanged, so this one handler records both
                    // blocking and unblocking for the user id.
                    updatePartnerDAO.markAsBlocked(event.blockedUserId, event.isBlocked)
                }
            }
        )

        execute(
            rtmMessageBus.registerK(RtmDeleteConversationInMessage::class.java, scheduler) { event ->
                event.conversationId?.let {
                    // A null conversationId skips the delete; otherwise the id is wrapped in a
                    // ConversationRequest for the DAO.
                    deleteConversationDAO.execute(ConversationRequest(it))
                }
            }
        )
    }

    /**
     * Builds the tracking event from the conversation id and the message URI, with messageType
     * fixed to 6 for every event from this handler.
     */
    private fun trackRtmPartnerReceivedInMessage(event: RtmPartnerReceivedInMessage) {
        trackerManager.trackEvent(
            RtmPartnerReceivedInMessageEvent(
                conversationId = event.conversationId,
                itemId = event.messageUri,
                messageType = 6
            )
        )
    }

    override fun closeSession() {
        // clear disposes every collected subscription but leaves the CompositeDisposable usable,
        // so a later execute can add new ones; resetting the flag allows that re-registration.
        compositeDisposable.clear()
        isRegistered = false
    }

    /**
     * Collects a bus subscription so that closeSession can dispose it; the Boolean is the result
     * of CompositeDisposable.add, and callers ignore it.
     */
    private fun execute(disposable: Disposable): Boolean = compositeDisposable.add(disposable)
}
