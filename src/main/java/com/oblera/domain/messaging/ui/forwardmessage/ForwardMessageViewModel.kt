/*
 * Drives a screen for forwarding one message to other conversations. It streams the stored
 * conversations, drops those whose partner fails isUnblock, attaches integration icon info, and
 * publishes the list for the user to pick from. The screen writes the picked conversations and the
 * edited text into two properties, and their setters recompute whether the submit button is
 * enabled. forwardMessage then queues one background send job per picked conversation, records a
 * tracking event with the edit flag and target ids, and emits a one-shot event that the forward
 * was done.
 */
package com.oblera.domain.messaging.ui.forwardmessage

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.oblera.domain.messaging.actions.GenerateMessage
import com.oblera.domain.messaging.actions.GetConfiguration
import com.oblera.domain.messaging.actions.LoadConversationAndPartnerListFromDatabase
import com.oblera.domain.messaging.base.Event
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.model.ConversationPartnerAndIntegrationInfoModel
import com.oblera.domain.messaging.model.IntegrationInfo
import com.oblera.domain.messaging.model.SenderType
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.ForwardMessageEvent
import com.oblera.domain.messaging.ui.actions.GetIconForIntegration
import com.oblera.domain.messaging.ui.actions.GetIntegrationByName
import com.oblera.domain.messaging.ui.workers.SendMessageRequestModel
import com.oblera.domain.messaging.ui.workers.SendMessageWorker
import com.oblera.domain.messaging.ui.workers.createData
import com.oblera.domain.messaging.utils.isNotEmpty
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Context is kept only to reach WorkManager. When it is null, messages are still generated but
 * no send job is enqueued.
 */
@SuppressLint("StaticFieldLeak")
class ForwardMessageViewModel(
    private val context: Context?,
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
) : ViewModel() {

    /**
     * Reported as isMessageEdited in the tracking event sent by forwardMessage.
     */
    private var isMessageModified = false

    /**
     * Any assignment, even of an equal list, recomputes the submit button state. forwardMessage
     * reads whatever list is current when it runs.
     */
    var selectedConversationList: List<ConversationModel> = listOf()
        set(value) {
            field = value
            updateSubmitButtonEnableStatus()
        }

    /**
     * The initial value does not pass through the setter, so the button keeps its initial false
     * until one of the two properties is assigned.
     */
    var forwardMessageText = originalMessageText
        set(value) {
            field = value
            // This is recomputed on each write, so editing the text back to exactly the original
            // resets the flag to false.
            isMessageModified = value != originalMessageText
            updateSubmitButtonEnableStatus()
        }

    private val _conversationPartnerAndIntegrationInfoListLiveData =
        MutableLiveData<List<ConversationPartnerAndIntegrationInfoModel>>(listOf())
    val conversationPartnerAndIntegrationInfoListLiveData: LiveData<List<ConversationPartnerAndIntegrationInfoModel>> =
        _conversationPartnerAndIntegrationInfoListLiveData

    private val _isMessageForwardedEvent = MutableLiveData<Event<Boolean>>()
    val isMessageForwardedEvent: LiveData<Event<Boolean>> = _isMessageForwardedEvent

    private val _submitButtonEnableLiveData = MutableLiveData(false)
    val submitButtonEnableLiveData: LiveData<Boolean> = _submitButtonEnableLiveData

    fun loadConversationsFromDatabase() {
        // Starts loading only while the published list is null or empty. A list with items, for
        // example one kept across a configuration change, suppresses a second collection. An empty
        // database result leaves the guard open, so a later call starts another collection.
        if (_conversationPartnerAndIntegrationInfoListLiveData.value.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                val configuration = getConfiguration.executeSuspend()
                val integrations = configuration.integrations
                // collect stays active and re-posts the whole mapped list on every emission until
                // viewModelScope is cancelled.
                loadConversationAndPartnerListFromDatabase.executeFlow().collect { conversationList ->
                    val filteredConversations = conversationList.filter { it.partnerModel.isUnblock() }
                    val conversationPartnerAndIntegrationInfoList =
                        filteredConversations.map { conversationAndPartnerList ->
                            val partner = conversationAndPartnerList.partnerModel
                            val conversation = conversationAndPartnerList.conversationModel
                            // Only the first integration context chooses the icon. With no
                            // contexts, integrationInfo is null.
                            val integrationName = if(conversation.integrationContextList.isNotEmpty()) {
                                conversation.integrationContextList[0].integrationName
                            } else null
                            val integrationInfo = integrationName?.let { name ->
                                val iconFromURL = integrationByName.execute(name, integrations)?.iconUrl
                                val iconFromResource = iconForIntegration.execute(name)
                                IntegrationInfo(iconFromURL, iconFromResource, integrationIconUrlExtension)
                            }
                            ConversationPartnerAndIntegrationInfoModel(conversation, partner, integrationInfo)
                        }
                    // Uses postValue because this runs on an IO thread.
                    _conversationPartnerAndIntegrationInfoListLiveData.postValue(conversationPartnerAndIntegrationInfoList)
                }
            }
        }
    }

    /**
     * Each send runs in its own coroutine, so the tracking event and the forwarded event fire
     * before any message is generated or enqueued.
     */
    fun forwardMessage() {
        selectedConversationList.forEach {
            enqueueSendMessageWorker(it)
        }

        trackerManager.trackEvent(
            ForwardMessageEvent(
                conversationId = conversationId, partnerId = partnerId, itemId = itemId, messageId = messageId,
                senderType = senderType, isMessageEdited = isMessageModified, includeItemInfo = isUserMessage,
                forwardedConversationIds = selectedConversationList.map { it.conversationServerId.toString() })
        )

        // Assigning value is only allowed on the main thread, so forwardMessage must be called
        // from there.
        _isMessageForwardedEvent.value = Event(true)
    }

    private fun enqueueSendMessageWorker(conversation: ConversationModel) {
        // Blank text skips every send, yet forwardMessage still tracks all selected conversation
        // ids.
        if (forwardMessageText.isBlank()) return

        viewModelScope.launch(Dispatchers.IO) {
            val conversationRequest = ConversationRequest().copyFromConversationModel(conversation)
            val generatedMessage = generateMessage.execute(forwardMessageText,
                conversationRequest = conversationRequest)

            // When generation returns null, nothing is sent for this conversation and nothing
            // reports it.
            generatedMessage?.let {
                val messageRequestModel = SendMessageRequestModel(it, 0)
                val data = createData(messageRequestModel, conversationRequest, gson)
                val request = OneTimeWorkRequestBuilder<SendMessageWorker>()
                    .setInputData(data)
                    .build()
                context?.let { context ->
                    WorkManager.getInstance(context).enqueue(request)
                }
            }
        }
    }

    private fun updateSubmitButtonEnableStatus() {
        // Both conditions must hold: text that is not blank, and at least one selected
        // conversation.
        _submitButtonEnableLiveData.value = forwardMessageText.isNotBlank() && selectedConversationList.isNotEmpty()
    }
}
