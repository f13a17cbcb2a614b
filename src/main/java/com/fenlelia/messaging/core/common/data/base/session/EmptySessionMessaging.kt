/*
 * A session with no user, whose null token makes hasToken false.
 */
package com.fenlelia.messaging.core.common.data.base.session

/**
 * Empty [SessionMessaging].
 */
object EmptySessionMessaging : SessionMessaging {

    override val token: String? = null
    override val id: String = ""
}
