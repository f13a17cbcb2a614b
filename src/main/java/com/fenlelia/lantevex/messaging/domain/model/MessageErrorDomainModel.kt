/*
 * Closed set of failures a message lookup returns; only NoMessagesFound exists here.
 */
package com.fenlelia.lantevex.messaging.domain.model

sealed class MessageErrorDomainModel {

    object NoMessagesFound : MessageErrorDomainModel()
}
