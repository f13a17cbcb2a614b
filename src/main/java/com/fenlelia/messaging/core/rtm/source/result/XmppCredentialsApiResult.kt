package com.fenlelia.messaging.core.rtm.source.result

/**
 * The server's answer to the XMPP credentials request: the login (id, site, password), the server
 * (domain, port), until when the credentials may be kept (epoch millis), and whether the
 * connection should wait (delay) or is worth opening (the user has conversations).
 */
data class XmppCredentialsApiResult(
    val id: String? = null,
    val site: String? = null,
    val password: String? = null,
    val domain: String? = null,
    val port: Int? = null,
    val waitUntil: Long? = null,
    val delay: Boolean? = null,
    val hasConversations: Boolean? = null,
)
