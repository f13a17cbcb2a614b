/*
 * Session provider that returns the same user id and token on every call, each time wrapped in a
 * new ImmutableSessionMessaging.
 */
package com.fenlelia.messaging.core.common.data.repositories.source

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.base.session.SessionProvider

class ImmutableSessionProvider(
    private val userId: String,
    private val token: String?
) : SessionProvider {

    override suspend fun provideSession(): SessionMessaging = ImmutableSessionMessaging(
        id = userId,
        token = token
    )
}
