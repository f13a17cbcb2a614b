/*
 * Looks up a single conversation record and returns it in the form each caller needs: a Flowable
 * stream, an Observable, a Single, a direct Optional, or a nullable model. The ConversationRequest
 * overloads hand the request to the extractor along with two lambdas. The first takes a
 * conversation id. The second takes item type, item id and partner id. Each lambda calls the
 * matching query overload through one of the four injected handlers. The class keeps no state
 * beyond those handlers.
 */
package com.oblera.domain.messaging.database.dao.conversation

import androidx.room.EmptyResultSetException
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler
import com.oblera.domain.messaging.database.dao.ObservableDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.exceptions.ConversationDoesNotExistException
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor
import com.oblera.domain.messaging.repositories.source.OptionalExtractorCallback
import com.oblera.domain.messaging.repositories.source.SingleOptionalExtractorCallback
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

class GetConversationDAO(
    private val observableDatabaseHandler: ObservableDatabaseHandler,
    private val singleDatabaseHandler: SingleDatabaseHandler,
    private val flowableDatabaseHandler: FlowableDatabaseHandler,
    private val atomicDatabaseHandler: AtomicDatabaseHandler,
    private val extractor: ConversationRequestExtractor
) {

    /**
     * The callback delivers itemType, itemId, partnerId, but the query overload takes partnerId
     * first, so the arguments are reordered inside each branch.
     */
    fun execute(request: ConversationRequest): Flowable<Optional<ConversationModel>> = extractor.execute(request,
        ConversationRequestExtractor.Callback.create(
            { conversationId ->
                flowableDatabaseHandler.executeConversation {
                    it.getConversationFlowable(conversationId)
                }
            },
            { itemType, itemId, partnerId ->
                flowableDatabaseHandler.executeConversation {
                    it.getConversationFlowable(partnerId, itemType, itemId)
                }
            }))

    /**
     * Queries directly by the local numeric id and bypasses the extractor entirely.
     */
    fun execute(localConversationId: Long): Flowable<Optional<ConversationModel>> =
        flowableDatabaseHandler.executeConversation {
            it.getConversationFlowable(localConversationId)
        }

    /**
     * Returns a nullable model rather than an Optional. The ?. call gives null whenever
     * executeConversation() returns null.
     */
    fun execute(conversationServerId: String): ConversationModel? =
        atomicDatabaseHandler.executeConversation()?.getConversationByServerId(conversationServerId)

    /**
     * Only EmptyResultSetException is remapped. The server id is wrapped in a new
     * ConversationRequest so the resulting exception carries a request, and the original error is
     * kept as its cause. Any other error is re-emitted unchanged.
     */
    fun executeObservable(conversationServerId: String): Observable<Optional<ConversationModel>> =
        observableDatabaseHandler.execute {
            it.getConversationDAO().getConversationAtomic(conversationServerId)
        }.onErrorResumeNext(Function<Throwable, Observable<Optional<ConversationModel>>> { throwable ->
            when(throwable) {
                is EmptyResultSetException -> Observable.error(ConversationDoesNotExistException(ConversationRequest(conversationServerId), throwable))    // Convert the SQL library exception to proper internal exception
                else -> Observable.error(throwable)
            }
        })

    /**
     * Same lookup as execute(String), but it goes through the handler's lambda form and yields an
     * Optional instead of a nullable value.
     */
    fun executeAtomic(conversationServerId: String): Optional<ConversationModel> =
        atomicDatabaseHandler.executeConversation {
            it.getConversationAtomic(conversationServerId)
        }

    fun executeAtomic(request: ConversationRequest): Optional<ConversationModel> = extractor.execute(request,
        OptionalExtractorCallback.create(
            { conversationId ->
                atomicDatabaseHandler.executeConversation {
                    it.getConversation(conversationId)
                }
            },
            { itemType, itemId, partnerId ->
                atomicDatabaseHandler.executeConversation {
                    it.getConversation(partnerId, itemType, itemId)
                }
            }))

    /**
     * The plain string is wrapped in a ConversationRequest so the extractor routes it exactly as
     * it routes the request-based overload.
     */
    fun executeSingle(conversationId: String): Single<Optional<ConversationModel>> =
        executeSingle(ConversationRequest(conversationId))

    /**
     * SingleOptionalExtractorCallback makes both branches produce a Single, so the result type is
     * the same whichever branch the extractor selects.
     */
    fun executeSingle(request: ConversationRequest): Single<Optional<ConversationModel>> = extractor.execute(request,
        SingleOptionalExtractorCallback.create(
            { conversationId ->
                singleDatabaseHandler.executeConversationSingle {
                    it.getConversationSingle(conversationId)
                }
            },
            { itemType, itemId, partnerId ->
                singleDatabaseHandler.executeConversationSingle {
                    it.getConversationSingle(partnerId, itemType, itemId)
                }
            }))

}
