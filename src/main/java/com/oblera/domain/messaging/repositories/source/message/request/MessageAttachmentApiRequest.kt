package com.oblera.domain.messaging.repositories.source.message.request

/**
 * Both fields are non-null; ReplyMessageApiRequest skips attachments lacking either.
 */
data class MessageAttachmentApiRequest(
        val path: String,
        val contentType: String)
