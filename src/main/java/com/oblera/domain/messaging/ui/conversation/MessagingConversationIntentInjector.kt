/*
 * Builds the Intent that opens a conversation, in one of two forms. One form uses an existing
 * conversation id and partner id. The other uses CreateConversationData for a new conversation.
 * Both forms add item and tracking extras and set the action to the current time. The create form
 * also starts persisting the integration to open in the background before returning.
 */
package com.oblera.domain.messaging.ui.conversation

import android.content.Intent

import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.time.TimeProvider
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.model.ExtraTrackingData
import com.oblera.domain.messaging.model.ItemData
import com.oblera.domain.messaging.ui.base.ConversationIntentInjector
import com.oblera.domain.messaging.usecases.PersistOpenIntegration

class MessagingConversationIntentInjector(
        private val timeProvider: TimeProvider,
        private val persistOpenIntegration: PersistOpenIntegration,
        private val executionContext: ExecutionContext = ExecutionContext.createIoMainThread()
) : ConversationIntentInjector {

    override fun execute(intent: Intent, conversationId: String, partnerId: String?, itemData: ItemData?, trackingData: ExtraTrackingData?): Intent {
        intent.run {
            putExtra("CONVERSATION_ID", conversationId)
            putExtra("PARTNER_ID", partnerId)
            putExtra("ITEM_DATA", itemData)
            putExtra("CONVERSATION_EXTRA_TRACKING_DATA", trackingData)
            // Intent.filterEquals compares the action but not extras, so a time-based action makes
            // each intent built here distinct from one built at a different time.
            action = "${timeProvider.getTime()}"
        }
        return intent
    }

    override fun execute(intent: Intent, createConversationData: CreateConversationData, itemData: ItemData?, trackingData: ExtraTrackingData?): Intent {
        // Runs asynchronously on the execution context's schedulers. The intent is returned
        // without waiting, and the returned subscription is not kept.
        persistOpenIntegration.execute(createConversationData.integrationToOpen)
                .observeOn(executionContext.observeScheduler)
                .subscribeOn(executionContext.subscribeScheduler)
                .subscribe()
        intent.run {
            putExtra("CREATE_CONVERSATION_DATA", createConversationData)
            putExtra("ITEM_DATA", itemData)
            putExtra("CONVERSATION_EXTRA_TRACKING_DATA", trackingData)
            action = "${timeProvider.getTime()}"
        }
        return intent
    }
}
