/*
 * Loads the message template list through the repository inside an authenticated session and
 * reports only whether the call succeeded.
 */
package com.oblera.domain.messaging.agent

import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.model.MessageTemplateRequest
import com.oblera.domain.messaging.repositories.repository.MessageTemplateRepository
import com.oblera.domain.messaging.usecases.CloseSession
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.Single

@Mockable
open class MessageTemplateAgent(
    private val messageTemplateRepository: MessageTemplateRepository,
    private val authenticatedAgent: AuthenticatedAgent
) : CloseSession {

    fun getMessageTemplateList(messageTemplateRequest: MessageTemplateRequest): Single<Boolean> =
        authenticatedAgent.executeSingleWithSession {
            messageTemplateRepository.getMessageTemplateList(it.id, messageTemplateRequest)
        }.map {
            // The repository's value is dropped and replaced by true; an error skips map and
            // reaches the subscriber as an error, never as false.
            true
        }
}
