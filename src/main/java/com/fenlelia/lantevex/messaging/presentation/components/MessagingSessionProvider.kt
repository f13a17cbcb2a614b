/*
 * Holds the signed-in user in process-wide companion fields and turns them into a messaging
 * session when asked. setUser must run before provideSession, which reads the fields at call time
 * and builds an immutable session from the id and token.
 */
package com.fenlelia.lantevex.messaging.presentation.components

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.base.session.SessionProvider
import com.fenlelia.messaging.core.common.data.repositories.source.ImmutableSessionMessaging
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class MessagingSessionProvider : SessionProvider {

    override suspend fun provideSession(): SessionMessaging {
        return ImmutableSessionMessaging(id = userId, token = token)
    }


    companion object {

        @JvmField
        var userId: String = ""
        @JvmField
        var name: String = ""
        @JvmField
        var token: String = ""

        /**
         * Overwrites all three fields. The name is stored but is not passed into the session.
         */
        @JvmStatic
        fun setUser(userId: String, name: String, token: String) {
            MessagingSessionProvider.userId = userId
            MessagingSessionProvider.name = name
            MessagingSessionProvider.token = token
        }

        @JvmStatic
        fun isUserLogged(): Boolean = userId.isNotEmpty()
    }

}
