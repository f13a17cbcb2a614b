/*
 * Finds the stored conversation for a request and, when there is none and
 * hasNoItemTypeItemIdAndPartnerId is false, creates one. Creation saves the local user first, then
 * inserts or updates the partner, then inserts a conversation linked to that partner's id. Every
 * write goes through the injected DAOs, and the conversation is built from the partner that the
 * DAO returns.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import androidx.annotation.VisibleForTesting
import com.fenlelia.messaging.core.common.data.database.dao.user.GetUserDAO
import com.fenlelia.messaging.core.common.data.database.dao.user.UpdateUserDAO
import com.fenlelia.messaging.core.common.data.database.model.UserModel
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.InsertConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.GetPartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.InsertPartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.UpdatePartnerDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import kotlinx.coroutines.flow.firstOrNull

@Mockable
class ConversationExtractor(
    private val conversationDAO: GetConversationDAO,
    private val insertPartnerDAO: InsertPartnerDAO,
    private val insertConversationDAO: InsertConversationDAO,
    private val partnerDAO: GetPartnerDAO,
    private val updatePartnerDAO: UpdatePartnerDAO,
    private val updateUserDAO: UpdateUserDAO,
    private val userDAO: GetUserDAO
) {
    /**
     * Returns the found conversation as it is. When nothing is found and
     * hasNoItemTypeItemIdAndPartnerId is true, it returns null and writes nothing.
     */
    suspend fun execute(request: ConversationRequest, data: CreateConversationData?): ConversationModel? {
        with(request) {
            // Only the first emission of the DAO flow is read, and an empty flow gives null.
            val conversationModel = conversationDAO.execute(request).firstOrNull()
            if (conversationModel != null || hasNoItemTypeItemIdAndPartnerId) {
                return conversationModel
            }
            // The order matters because generateConversation needs the id of the partner that
            // generatePartner saved.
            updateUserInfo(data)
            val partnerModel = generatePartner(request, data)
            return generateConversation(partnerModel, request)
        }
    }

    /**
     * Generate a conversation with the entrance data and partner
     */
    @VisibleForTesting
    internal suspend fun generateConversation(model: PartnerModel, request: ConversationRequest): ConversationModel {
        // Both lines throw IllegalArgumentException with the given message when the value is null.
        val conversationType = requireNotNull(request.itemType) { "Attempt to create a new conversation with null itemType" }
        val itemId = requireNotNull(request.itemId) { "Attempt to create a new conversation with null itemId" }
        val conversationModel = ConversationModel(itemId, conversationType)

        conversationModel.partnerId = model.id
        conversationModel.conversationServerId = request.conversationId

        val conversationIdIsNotNull = conversationModel.conversationServerId.isNotNull()

        // A conversation with a known server id no longer waits for resolution (status 2 -> 0)
        val statusIsPendingResolution = conversationModel.initializedStatus == 2
        // The status changes only when both hold: a server id with status 2 becomes 0, while any
        // other status stays as it is.
        if (conversationIdIsNotNull && statusIsPendingResolution) {
            conversationModel.initializedStatus = 0
        }

        // The model that the insert DAO returns, not the local object, is what execute hands back.
        return insertConversationDAO
            .execute(conversationModel)
    }

    /**
     * Generate a partner with the parameters extracted from the client, like the user id and the
     * name of the partner. If the partner was already created, update it.
     */
    @VisibleForTesting
    internal suspend fun generatePartner(request: ConversationRequest, data: CreateConversationData?): PartnerModel {
        // When no partner is stored, these lines do nothing. Otherwise non-null incoming name and
        // profile URL replace the stored ones, and null incoming values keep the stored ones.
        val model = partnerDAO.execute(request).firstOrNull()
        model?.name = data?.partner?.name ?: model?.name
        model?.profilePictureUrl = data?.partner?.profileUrl ?: model?.profilePictureUrl
        // A found partner for which hasId() is false falls through and a new partner is inserted
        // in its place.
        if (model != null && model.hasId()) {
            return updatePartnerDAO.execute(model)
        }

        // request.partnerId!! throws NullPointerException when the request has no partner id.
        return insertPartnerDAO.execute(
            PartnerModel(data?.partner, request.partnerId!!)
        )
    }

    /**
     * Loads the stored user, or builds one from the incoming user data if none is stored. It then
     * copies each non-null incoming field over and always writes the result back. With null data,
     * a stored user is saved unchanged.
     */
    @VisibleForTesting
    internal suspend fun updateUserInfo(data: CreateConversationData?): UserModel {
        val dataUser = data?.user

        val user = userDAO.execute() ?: UserModel(dataUser)

        dataUser?.name?.let { user.name = it }
        dataUser?.receiveEmail?.let { user.receiveEmail = it }
        dataUser?.profileUrl?.let { user.profilePictureUrl = it }

        return updateUserDAO.execute(user)
    }
}
