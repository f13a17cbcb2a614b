/*
 * Resolves the current user's id from the session provider and treats a missing session, a null id
 * and an empty id the same way.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.common.data.base.session.SessionProvider
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException

class GetUserIdUseCase(private val sessionProvider: SessionProvider) {

    suspend operator fun invoke(): String {
        // ifEmpty maps "" to null, so an empty id throws LoginRequiredException just like having
        // no session.
        return sessionProvider.provideSession()?.id?.ifEmpty { null } ?: throw LoginRequiredException
    }
}
