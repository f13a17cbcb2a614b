/*
 * Factory that holds a forward screen's dependencies and message details and passes them unchanged
 * to a new ForwardMessageViewModel. This lets a ViewModelProvider create the view model on first
 * request and keep it for its owner. The Context is required here even though the view model
 * accepts null.
 */
package com.oblera.domain.messaging.ui.forwardmessage

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.oblera.domain.messaging.actions.GenerateMessage
import com.oblera.domain.messaging.actions.GetConfiguration
import com.oblera.domain.messaging.actions.LoadConversationAndPartnerListFromDatabase
import com.oblera.domain.messaging.model.SenderType
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.ui.actions.GetIconForIntegration
import com.oblera.domain.messaging.ui.actions.GetIntegrationByName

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
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the cast to T is unchecked. Requesting any class other than
     * ForwardMessageViewModel compiles, then fails with ClassCastException where the result is
     * used as that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ForwardMessageViewModel(
            context, loadConversationAndPartnerListFromDatabase, generateMessage, getConfiguration,
            integrationByName, iconForIntegration, integrationIconUrlExtension, gson,
            trackerManager, messageId, originalMessageText, isUserMessage,
            partnerId, conversationId, itemId, senderType
        ) as T
}
