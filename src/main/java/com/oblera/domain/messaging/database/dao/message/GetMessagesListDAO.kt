/*
 * Reads a conversation's messages from the local database in three shapes: a Flowable stream, a
 * blocking Optional, and a one-shot Single. For the stream and Single forms, requestExtractor
 * resolves a ConversationRequest into one of two cases, and each case has its own query. The first
 * case is a single conversation id string. The second is an item type, item id and partner id
 * triple. getIdleMessages adds an in-memory filter after querying by IDLE_MESSAGE_STATUS.
 */
package com.oblera.domain.messaging.database.dao.message

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor
import com.oblera.domain.messaging.repositories.source.FlowableOptionalExtractorCallback

import io.reactivex.Flowable
import io.reactivex.Single

import java.util.Calendar
import java.util.concurrent.TimeUnit

class GetMessagesListDAO(
        private val flowableDatabaseHandler: FlowableDatabaseHandler,
        private val atomicDatabaseHandler: AtomicDatabaseHandler,
        private val singleDatabaseHandler: SingleDatabaseHandler,
        private val requestExtractor: ConversationRequestExtractor) {

    /**
     * The extractor runs exactly one of the two lambdas, depending on the request. Both go through
     * flowableDatabaseHandler, so the caller gets the Flowable produced by whichever query was
     * chosen.
     */
    fun execute(request: ConversationRequest): Flowable<Optional<MutableList<MessageModel>>> {
        return requestExtractor.execute(request, FlowableOptionalExtractorCallback.create(
                { conversationId: String ->
                    flowableDatabaseHandler.executeMessage { dao ->
                        dao.getMessagesFromConversationIdFlowable(conversationId)
                    }
                },
                { itemType: String, itemId: String, partnerId: String ->
                    flowableDatabaseHandler.executeMessage { dao ->
                        dao.getMessagesFromConversationInfoFlowable(itemType, itemId, partnerId)
                    }
                }))
    }

    /**
     * This String overload queries by the conversation's server id. In execute, a String id from
     * the request is instead queried as a conversation id.
     */
    fun executeAtomic(conversationServerId: String): Optional<MutableList<MessageModel>> {
        return atomicDatabaseHandler.executeMessages { dao -> dao.getMessagesFromConversationServerId(conversationServerId) }
    }

    /**
     * The Long overload queries by the local conversation id.
     */
    fun executeAtomic(conversationId: Long): Optional<MutableList<MessageModel>> {
        return atomicDatabaseHandler.executeMessages { dao -> dao.getMessagesFromConversationId(conversationId) }
    }

    /**
     * Returns a List rather than a MutableList because the result comes from filter. The current
     * time is read again for each message the filter checks.
     */
    fun getIdleMessages(request: ConversationRequest): Single<Optional<List<MessageModel>>> {

        // This uses the plain Callback rather than FlowableOptionalExtractorCallback, and each
        // branch returns the Single built by singleDatabaseHandler.
        return requestExtractor.execute(request, ConversationRequestExtractor.Callback.create(
                { conversationId: String ->
                    singleDatabaseHandler.executeMessageSingle {
                        // Truncation makes "< 1" mean under 60,000 ms: sent 59 s ago gives 0
                        // minutes and is dropped, 61 s ago gives 1 and is kept. A sendDate later
                        // than now gives a negative value, so a status-1 message is dropped too.
                        // The item-based branch below filters the same way.
                        dao -> dao.getIdleMessages(conversationId, IDLE_MESSAGE_STATUS).map {
                            // Leaves out messages with status 1 sent less than a minute ago
                            it.filter { messageModel ->
                                (messageModel.status == 1 &&
                                        TimeUnit.MILLISECONDS.toMinutes(Calendar.getInstance().timeInMillis - messageModel.sendDate.time) < 1).not()
                            }
                        }
                    }
                },
                { itemType: String, itemId: String, partnerId: String ->
                    singleDatabaseHandler.executeMessageSingle {
                        // Applies the same send-date filter as the conversation-id branch.
                        dao -> dao.getIdleMessages(itemType, itemId, partnerId, IDLE_MESSAGE_STATUS).map {
                            // Leaves out messages with status 1 sent less than a minute ago
                            it.filter { messageModel ->
                                (messageModel.status == 1 &&
                                        TimeUnit.MILLISECONDS.toMinutes(Calendar.getInstance().timeInMillis - messageModel.sendDate.time) < 1).not()
                            }
                        }
                    }
                }))
    }
}
