/*
 * Declares two ways to put conversation details onto an Intent and return the resulting Intent. A
 * new conversation is described by CreateConversationData. An existing one is identified by its
 * conversationId.
 */
package com.fenlelia.messaging.core.common.ui.base

import android.content.Intent
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemData

interface ConversationIntentInjector {
    fun execute(
        intent: Intent,
        createConversationData: CreateConversationData,
        itemData: ItemData? = null,
        trackingData: ExtraTrackingData? = null
    ): Intent

    /**
     * With only an Intent and a String, a call resolves to this overload, because the other one
     * needs CreateConversationData.
     */
    fun execute(
        intent: Intent,
        conversationId: String,
        partnerId: String? = null,
        itemData: ItemData? = null,
        trackingData: ExtraTrackingData? = null
    ): Intent
}
