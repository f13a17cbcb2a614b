/*
 * Builds a ForwardMessageViewModel from a fixed set of shared services plus the values that
 * describe one message being forwarded. The lifecycle framework calls create when it needs the
 * view model, so every value must already be set when this factory is constructed.
 */
package com.fenlelia.messaging.core.forwardmessage.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.usecase.GetConfiguration
import com.fenlelia.messaging.core.conversation.data.model.SenderType
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationAndPartnerListFromDatabase
import com.fenlelia.messaging.core.integration.data.usecase.GetIconForIntegration
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationByName
import com.google.gson.Gson

/**
 * Each provider instance is tied to one message, given by its id, text, sender type, partner,
 * conversation and item ids, so forwarding a different message needs a new provider.
 */
class ForwardMessageViewModelProvider(
    private val context: Context,
    private val loadConversationAndPartnerListFromDatabase: LoadConversationAndPartnerListFromDatabase,
    private val generateMessage: GenerateMessage,
    private val getConfiguration: GetConfiguration,
    private val integrationByName: GetIntegrationByName,
    private val iconForIntegration: GetIconForIntegration,
    private val integrationIconUrlExtension: String,
    private val gson: Gson,
    private val trackerManager: TrackerManager,
    private val messageId: String,
    private val originalMessageText: String,
    private val isUserMessage: Boolean,
    private val partnerId: String,
    private val conversationId: String,
    private val itemId: String,
    private val senderType: SenderType
) :
    ViewModelProvider.Factory {
    /**
     * The cast to T cannot be checked because of type erasure, and it holds only when the caller
     * asks for ForwardMessageViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The arguments are positional, so their order must match ForwardMessageViewModel's
        // constructor. Several are Strings, so swapping two of them would still compile.
        return ForwardMessageViewModel(
            context,
            loadConversationAndPartnerListFromDatabase,
            generateMessage,
            getConfiguration,
            integrationByName,
            iconForIntegration,
            integrationIconUrlExtension,
            gson,
            trackerManager,
            messageId,
            originalMessageText,
            isUserMessage,
            partnerId,
            conversationId,
            itemId,
            senderType
        ) as T
    }
}
