/*
 * Maps internal message types back to server type names. TEXT, FILE and IMAGE all become
 * ApiTextMessage, and unknown types pass through unchanged.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

class MessageTypeMapper {

    fun executeInternalToServer(type: String) =
        when (type) {
            "LOCATION" -> API_LOCATION_MESSAGE
            "TEMPLATE" -> API_TEMPLATE_MESSAGE
            "TEXT", "FILE", "IMAGE" -> API_TEXT_MESSAGE
            else -> type
        }
}
