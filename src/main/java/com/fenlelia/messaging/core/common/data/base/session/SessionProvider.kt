package com.fenlelia.messaging.core.common.data.base.session

/**
 * Provider of a [SessionMessaging].
 */
interface SessionProvider {

    /**
     * Returns a [SessionMessaging].
     */
    suspend fun provideSession(): SessionMessaging
}
