/*
 * Holds one message's summary fields as returned by the messages repository.
 */
package com.zalsafen.lantevex.messaging.domain.model

data class MessageDomainModel(
    val id: String,
    val image: String,
    val subject: String,
    private val url: String,
    val price: String,
    val owner: String
)
