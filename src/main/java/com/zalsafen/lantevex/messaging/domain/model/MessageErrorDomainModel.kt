/*
 * Lists error outcomes of fetching messages; NoMessagesFound is its only case.
 */
package com.zalsafen.lantevex.messaging.domain.model

sealed class MessageErrorDomainModel {
    object NoMessagesFound : MessageErrorDomainModel()
}
