/*
 * Queues a message send as WorkManager input and performs it in the background. createData
 * serializes the request model with Gson and stores it, with the four conversation identifiers,
 * under keys prefixed by the worker's class name. doWork reads the same keys back, rebuilds the
 * ConversationRequest, deserializes the model and hands everything to SendMessageRequest. The
 * outcome becomes a WorkManager Result, and a failure carries an error marker under
 * SEND_MESSAGE_WORKER_ERROR.
 */
package com.fenlelia.messaging.core.conversation.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.exceptions.AttachmentTypeMismatchException
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Every key is prefixed with the worker's fully qualified class name, so createData and doWork
 * must share these constants to find each value.
 */
val SEND_MESSAGE_WORKER_REQUEST = SendMessageWorker::class.java.name + ".SendMessageRequestModel"

val SEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST = SendMessageWorker::class.java.name + ".itemType"
val SEND_MESSAGE_WORKER_ITEM_ID_REQUEST = SendMessageWorker::class.java.name + ".itemId"
val SEND_MESSAGE_WORKER_PARTNER_ID_REQUEST = SendMessageWorker::class.java.name + ".partnerId"
val SEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST =
    SendMessageWorker::class.java.name + ".conversationId"

/**
 * doWork reads every value here back with getString, so each conversation field comes back as a
 * nullable string.
 */
fun createData(
    sendMessageRequestModel: SendMessageRequestModel,
    conversationRequest: ConversationRequest,
    gson: Gson
): Data = workDataOf(
    SEND_MESSAGE_WORKER_REQUEST to sendMessageRequestModel.toJson(gson),
    SEND_MESSAGE_WORKER_ITEM_ID_REQUEST to conversationRequest.itemId,
    SEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST to conversationRequest.itemType,
    SEND_MESSAGE_WORKER_PARTNER_ID_REQUEST to conversationRequest.partnerId,
    SEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST to conversationRequest.conversationId
)

val SEND_MESSAGE_WORKER_ERROR = SendMessageWorker::class.java.name + ".error"

fun SendMessageRequestModel.toJson(gson: Gson): String {
    return gson.toJson(this)
}

/**
 * The defaults let the worker be built from just a context and parameters, while other callers can
 * pass their own SendMessageRequest and Gson.
 */
class SendMessageWorker @JvmOverloads constructor(
    appContext: Context,
    workerParams: WorkerParameters,
    private val sendMessageRequest: SendMessageRequest = SendMessageRequest(appContext),
    private val gson: Gson = MessagingUI.objectLocator.provideGson()
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Resolved once per worker and passed to execute as-is; it stays null when resources is null.
     */
    private val messageFailedString =
        appContext.resources?.getString(R.string.mc_notification_failed_message)

    override suspend fun doWork(): Result {
        val messageItemId = inputData.getString(SEND_MESSAGE_WORKER_ITEM_ID_REQUEST)
        val messageItemType = inputData.getString(SEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST)
        val messagePartnerId = inputData.getString(SEND_MESSAGE_WORKER_PARTNER_ID_REQUEST)
        val messageConversationId = inputData.getString(SEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST)

        val conversationRequest = ConversationRequest(
            conversationId = messageConversationId,
            partnerId = messagePartnerId,
            itemType = messageItemType,
            itemId = messageItemId
        )

        // If the request JSON is missing, the work ends as a success, so WorkManager neither
        // retries it nor reports a failure.
        val sendMessageRequestModel = inputData.getString(SEND_MESSAGE_WORKER_REQUEST)
            ?.let {
                gson.fromJson<SendMessageRequestModel>(
                    it,
                    object : TypeToken<SendMessageRequestModel>() {}.type
                )
            } ?: return Result.success()

        // Only AttachmentTypeMismatchException gets a named error code. Any other failure still
        // fails the work but stores null under the error key, so observers can tell only the
        // attachment case apart.
        return sendMessageRequest.execute(sendMessageRequestModel, conversationRequest, messageFailedString)
            .fold(
                onSuccess = {
                    Result.success()
                },
                onFailure = {
                    val errorType = if (it is AttachmentTypeMismatchException) {
                        "ATTACHMENT_TYPE_MISMATCH"
                    } else {
                        null
                    }
                    Result.failure(
                        workDataOf(
                            SEND_MESSAGE_WORKER_ERROR to errorType
                        )
                    )
                }
            )
    }
}
