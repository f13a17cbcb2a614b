/*
 * Resolves the conversation for a request and creates missing records when needed. executeSingle
 * first asks the conversation DAO. Only when nothing is found does it run a fixed chain: update or
 * fetch the user, then find, update or insert the partner, then insert a conversation tied to that
 * partner's id. Each step yields a Single of an Optional, and the conversation is created only
 * when the partner step yields a value.
 */
package com.oblera.domain.messaging.action

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.conversation.GetConversationDAO
import com.oblera.domain.messaging.database.dao.conversation.InsertConversationDAO
import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO
import com.oblera.domain.messaging.database.dao.partner.InsertPartnerDAO
import com.oblera.domain.messaging.database.dao.partner.UpdatePartnerDAO
import com.oblera.domain.messaging.database.dao.user.GetUserDAO
import com.oblera.domain.messaging.database.dao.user.UpdateUserDAO
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.database.model.UserModel
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.utils.Mockable
import com.oblera.domain.messaging.utils.isNotNull
import com.oblera.domain.messaging.utils.requireNonNull

import io.reactivex.Single

@Mockable
open class ConversationExtractor(
    private val conversationDAO: GetConversationDAO,
    private val insertPartnerDAO: InsertPartnerDAO,
    private val insertConversationDAO: InsertConversationDAO,
    private val partnerDAO: GetPartnerDAO,
    private val updatePartnerDAO: UpdatePartnerDAO,
    private val updateUserDAO: UpdateUserDAO,
    private val userDAO: GetUserDAO
) {

    /**
     * An existing conversation is passed through unchanged, and the creation chain runs only when
     * the lookup finds nothing.
     */
    fun executeSingle(request: ConversationRequest, createConversationData: CreateConversationData?): Single<Optional<ConversationModel>> =
        conversationDAO.executeSingle(request).flatMap { conversationModelOptional ->
            conversationModelOptional.doIf(
                { Single.just(conversationModelOptional) },
                {
                    // Without item type, item id and partner id there is nothing to build a
                    // conversation from, so an empty result is emitted and no DAO writes happen.
                    if (request.hasNoItemTypeItemIdAndPartnerId) Optional.emptySingle()
                    else updateUserInfo(createConversationData)
                        .flatMap {
                            // The user result is ignored here, so updateUserInfo runs first only
                            // for its write.
                            generatePartner(request, createConversationData)
                                .flatMap { partnerOptional -> partnerOptional.flatMapOptionalSingleIfPresent { generateConversation(it, request) } }
                        }
                })
        }

    /**
     * This is a synchronous lookup by the request's conversation id, and unlike executeSingle it
     * never inserts.
     */
    fun execute(request: ConversationRequest, createConversationData: CreateConversationData?): ConversationModel? =
        conversationDAO.execute(request.conversationId.orEmpty())

    internal fun generateConversation(partner: PartnerModel, request: ConversationRequest): Single<Optional<ConversationModel>> {
        // These checks throw before any insert, so the non-null assertions below only ever see
        // non-null values.
        requireNonNull(request.itemType, "Attempt to create a new conversation with null itemType")
        requireNonNull(request.itemId, "Attempt to create a new conversation with null itemId")

        return insertConversationDAO.executeSingle(
            ConversationModel(request.itemId!!, request.itemType!!)
                .apply {
                    // The new row points at the partner that generatePartner found or inserted.
                    partnerId = partner.id
                    conversationServerId = request.conversationId
                    // A conversation that already has a server id resets status 2 to 0
                    if (isNotNull(conversationServerId) && initializedStatus == 2) initializedStatus = 0
                })
    }


    /**
     * Returns the stored partner, updated with any supplied name and profile URL, or a newly
     * inserted one. Every insert path asserts that request.partnerId is non-null.
     */
    internal fun generatePartner(conversationRequest: ConversationRequest, createConversationData: CreateConversationData?) =
        partnerDAO.executeAtomic(conversationRequest).doIf({
            with(it) {
                createConversationData
                    ?.partner
                    ?.let {
                        // Only supplied non-null fields overwrite stored ones, so missing values
                        // keep what is saved.
                        it.name?.let { name = it }
                        it.profileUrl?.let { profilePictureUrl = it }
                        updatePartnerDAO.executeAtomic(this)
                    }
                // A found partner without an id is inserted as a fresh model rather than updated.
                if (this.hasId()) updatePartnerDAO.executeSingle(this)
                else insertPartnerDAO.executeSingle(if (isNotNull(createConversationData)) PartnerModel(
                    createConversationData?.partner,
                    conversationRequest.partnerId!!
                ) else PartnerModel(conversationRequest.partnerId!!))
            }
        }, {
            insertPartnerDAO.executeSingle(if (isNotNull(createConversationData)) PartnerModel(
                createConversationData?.partner,
                conversationRequest.partnerId!!
            ) else PartnerModel(conversationRequest.partnerId!!))
        })

    /**
     * Reads the stored user, and with no supplied user data returns that read as is. Otherwise it
     * takes the stored user, or builds one from the supplied data if none exists, copies each
     * non-null supplied field onto it and saves it through the update DAO.
     */
    internal fun updateUserInfo(createConversationData: CreateConversationData?): Single<Optional<UserModel>> {
        val userOptional = userDAO.executeAtomic()
        val createConversationUserData = createConversationData?.user
        return createConversationUserData?.let {
            (userOptional.getOrNull() ?: UserModel(createConversationUserData))
                .apply {
                    it.name?.let { name = it }
                    it.receiveEmail?.let { receiveEmail = it }
                    it.profileUrl?.let { profilePictureUrl = it }
                }.let { updateUserDAO.executeSingle(it) }
        } ?: userOptional.toSingle()
    }
}
