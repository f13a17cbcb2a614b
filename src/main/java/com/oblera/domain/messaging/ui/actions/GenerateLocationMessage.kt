/*
 * Turns a location carried by an Intent into a stored LOCATION message. execute extracts the
 * location, packs its coordinates, address and name into type attributes, resolves the
 * conversation and then inserts a message built by generateMessage. A missing location gives an
 * empty Optional without looking up a conversation.
 */
package com.oblera.domain.messaging.ui.actions

import android.content.Intent
import com.oblera.domain.messaging.action.ConversationExtractor
import com.oblera.domain.messaging.action.GenerateNewMessageTimestampId
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.message.InsertMessageDAO
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.utils.Mockable
import io.reactivex.Single
import java.util.UUID

@Mockable
open class GenerateLocationMessage(
    private val locationExtractor: LocationExtractor,
    private val conversationExtractor: ConversationExtractor,
    private val insertMessageDAO: InsertMessageDAO,
    private val generateNewMessageTimestampId: GenerateNewMessageTimestampId
) {
    open fun execute(
        intent: Intent?,
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): Single<Optional<MessageModel>> {
        val location = locationExtractor.execute(intent)
        // run makes the location the receiver, so latLng, address and name are its members; when
        // the extractor returns null, the elvis branch returns an empty Optional Single.
        return location?.run {
            val typeAttributes = hashMapOf<String, String>()
            // Coordinates are stored as Double.toString text, e.g. 51.5 becomes "51.5".
            typeAttributes["latitude"] = latLng.latitude.toString()
            typeAttributes["longitude"] = latLng.longitude.toString()
            typeAttributes["address"] = address
            typeAttributes["name"] = name
            conversationExtractor.executeSingle(request, createConversationData).flatMap {
                // generateMessage is called inside this lambda, so the message is built only after
                // the conversation has been resolved, using its id.
                it.flatMapOptionalSingleIfPresent {
                    insertMessageDAO.executeSingle(
                        generateMessage(
                            it.id,
                            typeAttributes
                        )
                    )
                }
            }
        } ?: Optional.emptySingle()
    }

    /**
     * Each call makes a fresh random client id and requests a new timestamp id for the
     * conversation; being open, it can be overridden.
     */
    open fun generateMessage(
        conversation: Long,
        typeAttributes: Map<String, String>
    ) = MessageModel(
        _type = "LOCATION",
        _typeAttributes = typeAttributes,
        _conversation = conversation,
        _status = 5,
        _clientId = UUID.randomUUID().toString(),
        _timestampId = generateNewMessageTimestampId.execute(conversation)
    )
}
