package com.fenlelia.messaging.core.conversation.ui.systemmessage

/**
 * Both the input URL and the result are nullable, so callers must handle a link with no URL.
 */
interface MessagingSystemMessageLinkAuthorizerProvider {
    /**
     * @param url the url
     * @return the authorized url, or null
     */
    fun authorizeLink(url: String?): String?
}
