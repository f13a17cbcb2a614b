/*
 * Holds a message plus from, subject and tracking fields; it reaches SendMessageWorker as a Gson
 * JSON string.
 */
package com.oblera.domain.messaging.ui.workers

import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.ExtraTrackingData

data class SendMessageRequestModel(
    val message: MessageModel,
    val from: Int = -1,
    val subject: String? = null,
    val extraTrackingData: ExtraTrackingData? = null
)
