/*
 * Loads stored conversations, fetches messages for each one not yet initialized, marks it
 * initialized in the database and then requests its message template list. Each conversation runs
 * its own chain through a ConversationRequest built from its model, and flatMap merges these
 * chains, so their work may interleave.
 */
package com.oblera.domain.messaging.ui.workers

import com.oblera.domain.messaging.actions.LoadConversationListFromDatabase
import com.oblera.domain.messaging.database.dao.conversation.UpdateConversationDAO
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.usecases.ConversationRequestFromConversationModel
import com.oblera.domain.messaging.usecases.GetMessageTemplateList
import com.oblera.domain.messaging.usecases.GetMessages
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.Observable

import timber.log.Timber

/**
 * Each dependency defaults to the instance that MessagingUI.objectLocator provides when none is
 * passed.
 */
@Mockable
open class InitializeConversationListMessages internal constructor(
    private val loadConversationListFromDatabase: LoadConversationListFromDatabase = MessagingUI.objectLocator.provideLoadConversationsListFromDatabase(),
    private val updateConversationDAO: UpdateConversationDAO = MessagingUI.objectLocator.provideUpdateConversationDAO(),
    private val getMessages: GetMessages = MessagingUI.objectLocator.provideGetMessages(),
    private val conversationRequestFromConversationModel: ConversationRequestFromConversationModel = MessagingUI.objectLocator.provideConversationRequestFromConversationModel(),
    private val getMessageTemplateList: GetMessageTemplateList = MessagingUI.objectLocator.provideGetMessageTemplateList()
) {
    /**
     * Emits the last value from any conversation's template request, or false when the stored list
     * is absent, empty or fully initialized; errors are logged and still reach the caller.
     */
    fun execute() =
        loadConversationListFromDatabase.executeSingle()
            .filter { it.isPresent }
            .map { it.orNull.orEmpty() }
            .flatMapObservable { conversationModels ->
                // initializedStatus 1 marks a conversation whose messages have already been loaded
                Observable.fromIterable(conversationModels.filter { it.initializedStatus != 1 })
                    .flatMap { conversationModel ->
                        conversationRequestFromConversationModel.execute(conversationModel).flatMap { conversationRequest ->
                            getMessages.execute(conversationRequest).flatMap {
                                // The model changes in place only after its messages load, so a
                                // failed fetch leaves it unmarked and it is picked up again on the
                                // next run.
                                conversationModel.initializedStatus = 1
                                updateConversationDAO.executeSingle(conversationModel)
                            }.flatMap {
                                // A failure here comes after the status update, so the
                                // conversation stays marked as initialized.
                                getMessageTemplateList.execute(conversationRequest, null)
                            }.toObservable()
                        }
                    }
            }.doOnError {
                Timber.tag("MESSAGING_TAG").e(it)
            }.lastElement().toSingle(false)


}
