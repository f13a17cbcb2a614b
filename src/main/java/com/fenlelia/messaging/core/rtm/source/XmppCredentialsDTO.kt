/*
 * Immutable holder for XMPP login fields, server domain and port, a wait time and status flags.
 */
package com.fenlelia.messaging.core.rtm.source

data class XmppCredentialsDTO(
    val id: String,
    val site: String,
    val password: String,
    val domain: String,
    val waitUntil: Long,
    val isDelay: Boolean,
    val hasConversations: Boolean,
    val xmppPort: Int,
    val isCached: Boolean
)
