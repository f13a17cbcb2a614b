package com.fenlelia.messaging.core.conversation.ui.messagetemplate

import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate

/**
 * What a click on a suggested message template does (the conversation sends it).
 */
interface MessageTemplateAction {
    fun onMessageTemplateClick(messageTemplate: MessageTemplate)
}
