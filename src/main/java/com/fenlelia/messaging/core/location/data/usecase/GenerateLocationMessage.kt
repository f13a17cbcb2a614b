/*
 * Turns the location screen's result into a local message in three steps: the location is read
 * from the Intent, its fields become string type attributes, and the conversation is resolved from
 * the request (or the creation data). generateMessage then builds an outgoing LOCATION model, and
 * the insert DAO stores it.
 */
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
 * Stores an outgoing location message (from the location screen's result) in the conversation the
 * request names.
 */
@Mockable
open class GenerateLocationMessage(
    private val locationExtractor: LocationExtractor,
    private val conversationExtractor: ConversationExtractor,
    private val insertMessageDAO: InsertMessageDAO,
    private val generateNewMessageTimestampId: GenerateNewMessageTimestampId,
) {
    /**
     * Null, without storing anything, when the result holds no location or no conversation is
     * found.
     */
    open suspend fun execute(
        data: Intent?,
        conversationRequest: ConversationRequest,
        createConversationData: CreateConversationData?,
    ): MessageModel? {
        // The location is read before the conversation is looked up, so a result without one
        // returns at once.
        val location = locationExtractor.execute(data) ?: return null
        // Latitude and longitude are stored as their decimal text (e.g. 48.85 gives "48.85");
        // address and name go in as they are.
        val typeAttributes = mapOf(
            "latitude" to location.latitude.toString(),
            "longitude" to location.longitude.toString(),
            "address" to location.address,
            "name" to location.name,
        )
        val conversation = conversationExtractor.execute(conversationRequest, createConversationData)
            ?: return null
        // The value returned is what the insert DAO gives back for the built message.
        return insertMessageDAO.execute(generateMessage(conversation.id, typeAttributes))
    }

    /**
     * The message is outgoing, its timestamp id comes from the conversation's id, and it gets a
     * fresh random UUID as its client id.
     */
    open suspend fun generateMessage(conversation: Long, typeAttributes: Map<String, String>) = MessageModel(
        timestampFromMessageServerId = generateNewMessageTimestampId.execute(conversation),
        isDirectionIn = false,
        type = "LOCATION",
        typeAttributes = typeAttributes,
        status = STATUS_CREATED,
        conversation = conversation,
        clientId = UUID.randomUUID().toString(),
    )

    private companion object {
        const val STATUS_CREATED = 5
    }
}
