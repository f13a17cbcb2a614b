/*
 * Asks the template agent for the message templates of one conversation, and only when the
 * instance was built with isActiveMessageTemplate set. execute walks a fixed chain: it loads the
 * conversation for the request, then the partner by the conversation's local partnerId, then the
 * newest stored message of that conversation. From these it builds one MessageTemplateRequest for
 * the agent, whose Single<Boolean> becomes the result. A missing conversation or partner ends the
 * chain early with false, and the agent is not called.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.actions.LoadConversationFromDatabase
import com.oblera.domain.messaging.actions.LoadPartnerFromDatabase
import com.oblera.domain.messaging.agent.MessageTemplateAgent
import com.oblera.domain.messaging.base.Function
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.message.GetNewestMessageWithServerIdDAO
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.model.MessageTemplateRequest
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.utils.singleJust

import io.reactivex.Single

/**
 * The language and the active flag are fixed per instance, so every call on one instance sends the
 * same language and follows the same branch.
 */
class GetMessageTemplateList (
    private val messageTemplateAgent: MessageTemplateAgent,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val newestMessageWithServerIdDAO: GetNewestMessageWithServerIdDAO,
    private val messageTemplateLanguage: String?,
    private val isActiveMessageTemplate: Boolean
) {

    /**
     * templateId is passed through unchanged as discourseCode, and may be null.
     */
    fun execute(request: ConversationRequest, templateId: String?): Single<Boolean> =
        if (isActiveMessageTemplate) {
            // Each step nests inside the previous flatMap, so later lookups run only after the
            // earlier Optional was present. The newest message is looked up by
            // conversationServerId, not by the incoming request. filter keeps it only if
            // hasServerId() is true. doIf gets one branch reading messageServerId and one giving
            // null, and its result becomes lastMessageServerId. An empty itemCategoryIds list is
            // sent as null rather than as an empty list.
            loadConversationFromDatabase.executeSingle(request)
                .flatMap { optConversationModel ->
                    optConversationModel.flatMapIfPresent(
                        Single.just(false),
                        Function<ConversationModel, Single<Boolean>> { conversationModel ->
                            loadPartnerFromDatabase.executeSingleFromLocalDatabaseId(conversationModel.partnerId)
                                .flatMap { optPartnerModel: Optional<PartnerModel> ->
                                    optPartnerModel.flatMapIfPresent(
                                        Single.just(false),
                                        Function<PartnerModel, Single<Boolean>> { partnerModel ->
                                            newestMessageWithServerIdDAO.executeAtomic(
                                                ConversationRequest(conversationServerId = conversationModel.conversationServerId)
                                            )
                                                .filter { messageModel -> messageModel.hasServerId() }
                                                .doIf(
                                                    { it.messageServerId },
                                                    { null }
                                                )
                                                .let { messageServerId ->
                                                    messageTemplateAgent.getMessageTemplateList(
                                                        MessageTemplateRequest(
                                                            itemServerId = conversationModel.itemId,
                                                            itemType = conversationModel.itemType,
                                                            partnerUserServerId = partnerModel.userServerId,
                                                            conversationServerId = conversationModel.conversationServerId,
                                                            lastMessageServerId = messageServerId,
                                                            itemCategories = conversationModel.itemCategoryIds?.takeIf { it.isNotEmpty() },
                                                            itemOwnerId = conversationModel.itemOwnerId,
                                                            itemOwnerType = conversationModel.itemOwnerType,
                                                            discourseCode = templateId,
                                                            language = messageTemplateLanguage
                                                        )
                                                    )
                                                }
                                        }
                                    )
                                }
                        }
                    )
                }
        } else {
            // When the flag is off, this returns false at once, and no database or agent work is
            // done.
            false.singleJust()
        }
}
