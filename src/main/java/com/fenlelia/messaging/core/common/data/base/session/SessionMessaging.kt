package com.fenlelia.messaging.core.common.data.base.session

/**
 * Messaging session.
 */
interface SessionMessaging {

    /**
     * The id of the user.
     */
    val id: String

    /**
     * The token of the user.
     */
    val token: String?

    /**
     * Indicating whether the user has a token or not
     */
    val hasToken get() = !token.isNullOrBlank()
}
