/*
 * Reads partner records through three handlers chosen by the result type: atomic for an immediate
 * Optional, single for a Single, and flowable for a stream. For a ConversationRequest, two lambdas
 * are handed to the extractor. One receives a conversation server id, and the other receives three
 * values of which only the third, the partner server id, is used. Which lambda runs depends on the
 * extractor's handling of the request. The remaining methods bypass the extractor and query
 * directly by local id, user id or conversation id.
 */
package com.oblera.domain.messaging.database.dao.partner

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor
import com.oblera.domain.messaging.repositories.source.OptionalExtractorCallback
import com.oblera.domain.messaging.repositories.source.SingleOptionalExtractorCallback

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

class GetPartnerDAO(
    private val singleDatabaseHandler: SingleDatabaseHandler,
    private val flowableDatabaseHandler: FlowableDatabaseHandler,
    private val atomicDatabaseHandler: AtomicDatabaseHandler,
    private val extractor: ConversationRequestExtractor
) {
    /**
     * Blocking lookup. For item-based requests the item type and id are ignored, so the partner is
     * found by its server id alone.
     */
    fun executeAtomic(
        request: ConversationRequest
    ): Optional<PartnerModel> =
        extractor.execute(
            request,
            OptionalExtractorCallback.create(
                { conversationServerId: String ->
                    atomicDatabaseHandler.executePartner { dao ->
                        dao.getPartnerFromConversationId(conversationServerId)
                    }
                },
                { _, _, partnerServerId: String ->
                    atomicDatabaseHandler.executePartner { dao ->
                        dao.getPartnerFromPartnerId(partnerServerId)
                    }
                }
            )
        )

    /**
     * Same dispatch as executeAtomic, but each branch produces a Single from the partner DAO's
     * Single queries.
     */
    fun executeSingle(
        request: ConversationRequest
    ): Single<Optional<PartnerModel>> =
        extractor.execute(
            request,
            SingleOptionalExtractorCallback.create(
                { conversationServerId: String ->
                    singleDatabaseHandler.executePartnerSingle { dao ->
                        dao.getPartnerSingleFromConversationId(conversationServerId)
                    }
                },
                { _, _, partnerServeId: String ->
                    singleDatabaseHandler.executePartnerSingle { dao ->
                        dao.getPartnerSingleFromPartnerId(partnerServeId)
                    }
                }
            )
        )

    /**
     * Looks up by the partner's local database row id rather than any server id.
     */
    fun executeSingleFromLocalDatabaseId(
        userId: Long
    ): Single<Optional<PartnerModel>> =
        singleDatabaseHandler.executePartnerSingle { dao ->
            dao.getPartnerSingleFromLocalDatabaseId(userId)
        }

    /**
     * Streams the partner for this string user id, re-emitting as the flowable handler delivers
     * updates.
     */
    fun executeFlowable(
        userId: String
    ): Flowable<Optional<PartnerModel>> =
        flowableDatabaseHandler.executePartner { dao ->
            dao.getPartnerFlowable(userId)
        }

    /**
     * Takes the Long local conversation row id. The String overload below takes the conversation
     * server id instead.
     */
    fun getPartnerFromConversationId(conversationId: Long): Flowable<Optional<PartnerModel>> =
        flowableDatabaseHandler.executePartner { partnerDAO ->
            partnerDAO.getPartnerFromConversationId(conversationId)
        }

    /**
     * Converts the flowable stream to an Observable for callers that need that type.
     */
    fun getPartnerFromConversationId(conversationServerId: String): Observable<Optional<PartnerModel>> =
        flowableDatabaseHandler.executePartner { partnerDAO ->
            partnerDAO.getPartnerFlowableFromConversationId(conversationServerId =  conversationServerId)
        }.toObservable()
}
