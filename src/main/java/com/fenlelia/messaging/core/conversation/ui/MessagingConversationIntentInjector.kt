/*
 * Fills an Intent with the extras that open a conversation, either an existing one by its id or
 * one still to be created from CreateConversationData, and returns that same Intent. Both paths
 * also set the Intent's action to the current time from TimeProvider. The create path first
 * persists the integration to open.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Intent
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.common.ui.base.ConversationIntentInjector
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.integration.data.usecase.PersistOpenIntegration

internal class MessagingConversationIntentInjector(
    private val timeProvider: TimeProvider,
    private val persistOpenIntegration: PersistOpenIntegration,
) : ConversationIntentInjector {

    override fun execute(
        intent: Intent,
        conversationId: String,
        partnerId: String?,
        itemData: ItemData?,
        trackingData: ExtraTrackingData?
    ): Intent {
        intent.run {
            putExtra("CONVERSATION_ID", conversationId)
            putExtra("PARTNER_ID", partnerId)
            putExtra("ITEM_DATA", itemData)
            putExtra("CONVERSATION_EXTRA_TRACKING_DATA", trackingData)
            // A changing action makes two Intents for the same conversation differ under
            // Intent.filterEquals, which compares the action but not the extras.
            action = "${timeProvider.time}"
        }
        return intent
    }

    override fun execute(
        intent: Intent,
        createConversationData: CreateConversationData,
        itemData: ItemData?,
        trackingData: ExtraTrackingData?
    ): Intent {
        // This runs before any extras are written; the Intent is changed in place and the same
        // object is returned.
        persistOpenIntegration.execute(createConversationData.integrationToOpen)
        intent.run {
            putExtra("CREATE_CONVERSATION_DATA", createConversationData)
            putExtra("ITEM_DATA", itemData)
            putExtra("CONVERSATION_EXTRA_TRACKING_DATA", trackingData)
            action = "${timeProvider.time}"
        }
        return intent
    }
}
