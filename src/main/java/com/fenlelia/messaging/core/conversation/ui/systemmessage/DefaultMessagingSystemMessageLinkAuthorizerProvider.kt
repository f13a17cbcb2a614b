package com.fenlelia.messaging.core.conversation.ui.systemmessage

/**
 * Default implementation for MessagingSystemMessageLinkAuthorizerProvider
 */
open class DefaultMessagingSystemMessageLinkAuthorizerProvider : MessagingSystemMessageLinkAuthorizerProvider {
    /**
     * Passes every URL through unchanged, null included. Subclasses may return null to refuse a
     * link.
     */
    override fun authorizeLink(url: String?): String? {
        return url
    }
}
