package com.fenlelia.messaging.core.common.data

/**
 * The real-time connection of the logged-in user: opened on login, closed on logout; it carries
 * the typing state to the partner.
 */
interface RtmAgent {
    fun onLogin()

    fun onLogout()

    /** Tells the partner (by jid) that the user is, or stopped, typing about the item. */
    suspend fun sendTyping(jid: String, itemId: String, isTyping: Boolean)
}
