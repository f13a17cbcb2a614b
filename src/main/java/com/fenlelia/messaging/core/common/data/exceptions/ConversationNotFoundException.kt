/*
 * MessagingException subtype that adds no message, fields or behavior.
 */
package com.fenlelia.messaging.core.common.data.exceptions

import com.oblera.domain.messaging.MessagingException

class ConversationNotFoundException : MessagingException()
