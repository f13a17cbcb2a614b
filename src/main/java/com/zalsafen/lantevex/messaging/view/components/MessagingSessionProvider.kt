/*
 * Holds the messaging user in process-wide companion fields and exposes it to the library as a
 * session. provideSession reads whatever setUser last stored and copies the id and token into a
 * new immutable session on each call.
 */
package com.zalsafen.lantevex.messaging.view.components

import com.fenlelia.messaging.core.common.data.base.session.SessionMessaging
import com.fenlelia.messaging.core.common.data.base.session.SessionProvider
import com.fenlelia.messaging.core.common.data.repositories.source.ImmutableSessionMessaging
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class MessagingSessionProvider : SessionProvider {

    companion object {
        /**
         * JvmField and JvmStatic expose these members to Java callers as plain statics.
         */
        @JvmField
        var userId: String = ""
        @JvmField
        var name: String = ""
        @JvmField
        var token: String = ""

        @JvmStatic
        fun setUser(userId: String, name: String, token: String) {
            this.userId = userId
            this.name = name
            this.token = token
        }

        @JvmStatic
        fun isUserLogged(): Boolean {
            // Checks only userId; name and token are not consulted.
            return userId.isNotEmpty()
        }
    }

    override suspend fun provideSession(): SessionMessaging {
        return ImmutableSessionMessaging(
            id = userId,
            token = token
        )
    }
}
