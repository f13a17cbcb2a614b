package com.fenlelia.messaging.core.location.data.usecase

import android.content.Intent
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.InsertMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationExtractor
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateNewMessageTimestampId
import java.util.UUID

/**
 * Stores an outgoing location message for the location chosen in LocationActivity, in the
 * conversation the request names (created first when createConversationData is given).
 */
@Mockable
open class GenerateLocationMessage(
    private val locationExtractor: LocationExtractor,
    private val conversationExtractor: ConversationExtractor,
    private val insertMessageDAO: InsertMessageDAO,
    private val generateNewMessageTimestampId: GenerateNewMessageTimestampId,
) {

    /**
     * Null, with nothing stored, when the intent holds no location or no conversation is found.
     */
    open suspend fun execute(
        data: Intent?,
        conversationRequest: ConversationRequest,
        createConversationData: CreateConversationData?,
    ): MessageModel? {
        val location = locationExtractor.execute(data) ?: return null
        // Coordinates are stored as strings under the fixed keys latitude, longitude, address and
        // name.
        val typeAttributes = mapOf(
            "latitude" to location.latitude.toString(),
            "longitude" to location.longitude.toString(),
            "address" to location.address,
            "name" to location.name,
        )
        val conversation = conversationExtractor.execute(conversationRequest, createConversationData)
            ?: return null
        return insertMessageDAO.execute(generateMessage(conversation.id, typeAttributes))
    }

    /**
     * Each call draws a new random client id, so two calls for one location give two distinct
     * messages.
     */
    open suspend fun generateMessage(
        conversation: Long,
        typeAttributes: Map<String, String>,
    ): MessageModel = MessageModel(
        type = "LOCATION",
        typeAttributes = typeAttributes,
        conversation = conversation,
        status = 5,
        clientId = UUID.randomUUID().toString(),
        timestampFromMessageServerId = generateNewMessageTimestampId.execute(conversation),
    )
}
