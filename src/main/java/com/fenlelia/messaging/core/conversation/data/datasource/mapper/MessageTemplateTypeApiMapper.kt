/*
 * Keeps exactly "message-template" as it is and turns every other value into "other".
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

class MessageTemplateTypeApiMapper {

    fun execute(messageTemplateTypeApiResult: String) =
        when {
            messageTemplateTypeApiResult == "message-template" -> "message-template"
            else -> "other"
        }
}
