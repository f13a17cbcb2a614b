/*
 * Defines the input and output keys shared with SendMessageWorker and packs a send request into
 * WorkManager Data. Each key is the worker's class name plus a suffix, so the writer here and the
 * reader in the worker must use the same constants.
 */
@file:JvmName("SendMessageWorkerKt")

package com.oblera.domain.messaging.ui.workers

import androidx.work.Data
import com.google.gson.Gson
import com.oblera.domain.messaging.repositories.source.ConversationRequest

val SEND_MESSAGE_WORKER_REQUEST =
    SendMessageWorker::class.java.name + ".SendMessageRequestModel"
val SEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST =
    SendMessageWorker::class.java.name + ".itemType"
val SEND_MESSAGE_WORKER_ITEM_ID_REQUEST =
    SendMessageWorker::class.java.name + ".itemId"
val SEND_MESSAGE_WORKER_PARTNER_ID_REQUEST =
    SendMessageWorker::class.java.name + ".partnerId"
val SEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST =
    SendMessageWorker::class.java.name + ".conversationId"
val SEND_MESSAGE_WORKER_ERROR =
    SendMessageWorker::class.java.name + ".error"

fun SendMessageRequestModel.toJson(gson: Gson): String {
    return gson.toJson(this)
}

fun createData(
    sendMessageRequestModel: SendMessageRequestModel,
    conversationRequest: ConversationRequest,
    gson: Gson
):
    Data {

    // Data holds only primitives and strings, so the model is stored as JSON; conversation ids
    // that are null here come back null in the worker.
    return Data.Builder()
        .put(SEND_MESSAGE_WORKER_REQUEST, sendMessageRequestModel.toJson(gson))
        .put(SEND_MESSAGE_WORKER_ITEM_ID_REQUEST, conversationRequest.itemId)
        .put(SEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST, conversationRequest.itemType)
        .put(SEND_MESSAGE_WORKER_PARTNER_ID_REQUEST, conversationRequest.partnerId)
        .put(SEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST, conversationRequest.conversationId)
        .build()
}
