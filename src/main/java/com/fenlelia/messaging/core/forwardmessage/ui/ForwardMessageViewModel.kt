/*
 * Backs a screen that forwards one message to several conversations. It loads stored conversations
 * whose partners are not blocked and adds integration icon details to each, then publishes the
 * list through LiveData. Setting the selected conversations or the edited text recomputes whether
 * the submit button is enabled. forwardMessage then starts one background send per selected
 * conversation, records a tracking event and posts a forwarded event. Selection and text must be
 * assigned before forwardMessage runs, because it reads them at call time.
 */
package com.fenlelia.messaging.core.forwardmessage.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenlelia.messaging.core.common.data.base.Event
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ForwardMessageEvent
import com.fenlelia.messaging.core.common.data.usecase.GetConfiguration
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationPartnerAndIntegrationInfoModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.SenderType
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationAndPartnerListFromDatabase
import com.fenlelia.messaging.core.conversation.ui.worker.SendMessageRequestModel
import com.fenlelia.messaging.core.conversation.ui.worker.SendMessageWorker
import com.fenlelia.messaging.core.conversation.ui.worker.createData
import com.fenlelia.messaging.core.integration.data.model.IntegrationInfo
import com.fenlelia.messaging.core.integration.data.usecase.GetIconForIntegration
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationByName
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * When context is null, requests are still built but never handed to WorkManager, so nothing is
 * sent.
 */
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
    private var originalMessageText: String,
    private val isUserMessage: Boolean,
    private val partnerId: String,
    private val conversationId: String,
    private val itemId: String,
    private val senderType: SenderType
) : ViewModel() {

    /**
     * Reflects only the latest text assignment and stays false until forwardMessageText's setter
     * runs.
     */
    private var isMessageModified = false

    /**
     * Starts as an empty list, which loadConversationsFromDatabase reads as "not loaded yet". If
     * the database yields no eligible conversations, a later call loads again.
     */
    private val _conversationPartnerAndIntegrationInfoListLiveData =
        MutableLiveData<List<ConversationPartnerAndIntegrationInfoModel>>(emptyList())
    val conversationPartnerAndIntegrationInfoListLiveData: LiveData<List<ConversationPartnerAndIntegrationInfoModel>> =
        _conversationPartnerAndIntegrationInfoListLiveData

    /**
     * Set to Event(true) once per forwardMessage call, whether or not any message was actually
     * enqueued.
     */
    private val _isMessageForwardedEvent = MutableLiveData<Event<Boolean>>()
    val isMessageForwardedEvent: LiveData<Event<Boolean>> = _isMessageForwardedEvent

    /**
     * Starts false because the property initializers below bypass their setters, so no status is
     * computed until a setter runs.
     */
    private val _submitButtonEnableLiveData = MutableLiveData(false)
    val submitButtonEnableLiveData: LiveData<Boolean> = _submitButtonEnableLiveData

    var selectedConversationList: List<ConversationModel> = emptyList()
        set(value) {
            field = value
            updateSubmitButtonEnableStatus()
        }

    /**
     * The initializer bypasses the setter, so the button state and isMessageModified are not
     * updated at construction.
     */
    var forwardMessageText: String = originalMessageText
        set(value) {
            field = value
            // With "Hi" as the original, assigning "Hi!" makes this true, and assigning "Hi" again
            // makes it false.
            isMessageModified = field != originalMessageText
            updateSubmitButtonEnableStatus()
        }

    fun loadConversationsFromDatabase() {
        // Prevents a second collector from starting when the screen asks again after the list has
        // been filled.
        val isAlreadyLoaded = _conversationPartnerAndIntegrationInfoListLiveData.value?.isNotEmpty() == true
        if (isAlreadyLoaded) return

        viewModelScope.launch(Dispatchers.IO) {
            // A failed configuration load gives an empty integration list, so icon URL lookups can
            // come back null.
            val configuration = getConfiguration.execute().getOrNull()
            val integrations = configuration?.integrations ?: emptyList()

            // Collection keeps going for the life of the scope, and each new emission replaces the
            // whole published list.
            loadConversationAndPartnerListFromDatabase.executeFlow().collect {

                // Only conversations whose partner isn't blocked can receive the forwarded message
                val conversationAndPartnerList = it.filter { item -> item.partnerModel.isUnblock }

                val conversationPartnerList = conversationAndPartnerList.map { conversationAndPartner ->
                    val partnerModel = conversationAndPartner.partnerModel
                    val conversationModel = conversationAndPartner.conversationModel
                    var integrationInfo: IntegrationInfo? = null

                    // Only the first integration context is used, and conversations without one
                    // get null integration info.
                    if (conversationModel.integrationContextList.isNotEmpty()) {
                        val integrationName = conversationModel.integrationContextList[0].integrationName
                        val integrationIconName = integrationByName.execute(integrationName, integrations)?.iconUrl
                        val drawableRes = iconForIntegration.execute(integrationName)
                        integrationInfo =
                            IntegrationInfo(integrationIconName, drawableRes, integrationIconUrlExtension)
                    }

                    ConversationPartnerAndIntegrationInfoModel(conversationModel, partnerModel, integrationInfo)
                }

                // postValue is required here because this runs on an IO thread rather than the
                // main thread.
                _conversationPartnerAndIntegrationInfoListLiveData.postValue(conversationPartnerList)
            }
        }
    }

    fun forwardMessage() {
        // Each worker launch is asynchronous, so the tracking and the forwarded event below fire
        // before any message has been generated.
        selectedConversationList.forEach { conversationModel ->
            enqueueSendMessageWorker(conversationModel)
        }

        val selectedConversationIdList = mutableListOf<String>().also {
            selectedConversationList.forEach { conversationModel ->
                it.add(conversationModel.conversationServerId.toString())
            }
        }

        trackerManager.trackEvent(
            ForwardMessageEvent(
                conversationId = conversationId,
                itemId = itemId,
                partnerId = partnerId,
                messageId = messageId,
                senderType = senderType,
                isModified = isMessageModified,
                isUserMessage = isUserMessage,
                targetConversations = selectedConversationIdList
            )
        )

        // Uses setValue, so forwardMessage must be called on the main thread.
        _isMessageForwardedEvent.value = Event(true)
    }

    private fun enqueueSendMessageWorker(conversationModel: ConversationModel) {
        // Blank or whitespace-only text skips the conversation silently. The button rule normally
        // prevents this.
        if (forwardMessageText.isNotBlank()) {
            viewModelScope.launch(Dispatchers.IO) {

                // A fresh request is built per conversation so that each generated message targets
                // its own conversation.
                val conversationRequest = ConversationRequest().copyFromConversationModel(conversationModel)

                val generatedMessage = generateMessage.execute(
                    messageText = forwardMessageText,
                    conversationRequest = conversationRequest,
                )

                // When generation returns null, that conversation gets no worker and the caller
                // gets no signal.
                if (generatedMessage != null) {
                    val sendMessageWorkerData = createData(
                        sendMessageRequestModel = SendMessageRequestModel(
                            generatedMessage,
                            0
                        ),
                        conversationRequest = conversationRequest,
                        gson = gson
                    )

                    // The request is serialized into worker input data, so the send can go on
                    // after this ViewModel is cleared.
                    val request = OneTimeWorkRequest.Builder(SendMessageWorker::class.java)
                        .setInputData(sendMessageWorkerData)
                        .build()

                    context?.let {
                        WorkManager.getInstance(it).enqueue(request)
                    }
                }

            }
        }
    }

    private fun updateSubmitButtonEnableStatus() {
        // For example, text "  " with two conversations selected gives false, and "ok" with none
        // selected also gives false.
        val isValid = forwardMessageText.isNotBlank() && selectedConversationList.isNotEmpty()
        _submitButtonEnableLiveData.value = isValid
    }
}
