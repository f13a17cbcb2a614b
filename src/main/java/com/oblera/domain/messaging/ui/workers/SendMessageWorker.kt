/*
 * Runs a queued message send in the background. It rebuilds a ConversationRequest and a
 * SendMessageRequestModel from the worker's input Data, hands both to SendMessageRequest on the IO
 * scheduler, and turns the outcome into a WorkManager result. A completed send gives success, and
 * an error gives failure with an error code stored under SEND_MESSAGE_WORKER_ERROR.
 */
package com.oblera.domain.messaging.ui.workers

import android.content.Context
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.domain.messaging.exceptions.AttachmentTypeMismatchException
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SendMessageWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val sendMessageRequest: SendMessageRequest,
    private val gson: Gson
) : RxWorker(appContext, workerParams) {

    /**
     * Null when resources are unavailable; it is passed as the network error message either way.
     */
    private val messageFailedString: String? =
        appContext.resources?.getString(R.string.mc_notification_failed_message)

    /**
     * WorkManager's default factory builds workers by reflection through this two-argument
     * constructor, so it supplies the production dependencies while the primary constructor
     * accepts injected ones.
     */
    constructor(appContext: Context, workerParams: WorkerParameters) : this(
        appContext = appContext,
        workerParams = workerParams,
        sendMessageRequest = SendMessageRequest(appContext),
        gson = MessagingUI.objectLocator.provideGson()
    )

    override fun createWork(): Single<Result> {
        // Any of these four ids is null when its key is absent from the input.
        val itemId =
            inputData.getString(SEND_MESSAGE_WORKER_ITEM_ID_REQUEST)
        val itemType =
            inputData.getString(SEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST)
        val partnerId =
            inputData.getString(SEND_MESSAGE_WORKER_PARTNER_ID_REQUEST)
        val conversationId =
            inputData.getString(SEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST)
        val conversationRequest = ConversationRequest(
            conversationId = conversationId,
            partnerId = partnerId,
            itemType = itemType,
            itemId = itemId
        )
        val request = inputData.getString(SEND_MESSAGE_WORKER_REQUEST)
        request?.let {
            val typeToken = object : TypeToken<SendMessageRequestModel>() {}.type
            val sendMessageRequestModel =
                gson.fromJson<SendMessageRequestModel>(request, typeToken)

            // Gson returns null for empty input, and a null model skips the send.
            sendMessageRequestModel?.let {
                return sendMessageRequest.execute(
                    sendMessageRequestModel = it,
                    conversationRequest = conversationRequest,
                    subscribeScheduler = Schedulers.io(),
                    observeScheduler = Schedulers.io(),
                    networkErrorMessage = messageFailedString
                ).map {
                    return@map Result.success()
                }.onErrorResumeNext {
                    // Only an AttachmentTypeMismatchException gets a code; any other error stores
                    // a null value under the error key, so callers see a failure with no reason.
                    var error: String? = null
                    if (it is AttachmentTypeMismatchException) {
                        error = "ATTACHMENT_TYPE_MISMATCH"
                    }
                    val output = Data.Builder()
                        .put(SEND_MESSAGE_WORKER_ERROR, error)
                        .build()
                    Single.just(Result.failure(output))
                }
            }
        }
        return Single.just(Result.success())
    }
}
