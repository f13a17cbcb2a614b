/*
 * Unchecked exception whose message is built once, at construction, by joining the request, the
 * message model and the subject through their string forms. A null subject appears as the text
 * null.
 */
package com.fenlelia.messaging.core.common.data.exceptions

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

class ConversationDoesNotExistException(
    request: ConversationRequest,
    message: MessageModel,
    subject: String?
) : RuntimeException(
    "Attempt to send a message: " +
        message +
        " with subject: " +
        subject +
        " with request: " +
        request +
        " but the request does not contains itemType and itemId and partnerId",
)
