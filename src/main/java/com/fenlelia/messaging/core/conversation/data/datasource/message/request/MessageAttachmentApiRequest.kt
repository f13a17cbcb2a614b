/*
 * Holds one reply attachment's remote path and content type.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

data class MessageAttachmentApiRequest(
        val path: String,
        val contentType: String)
