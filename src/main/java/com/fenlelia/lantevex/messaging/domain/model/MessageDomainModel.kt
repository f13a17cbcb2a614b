/*
 * Immutable data carrier for one message item's display and ownership fields.
 */
package com.fenlelia.lantevex.messaging.domain.model

data class MessageDomainModel(
    val id: String,
    val image: String,
    val subject: String,
    val url: String,
    val price: String,
    val owner: String
)
