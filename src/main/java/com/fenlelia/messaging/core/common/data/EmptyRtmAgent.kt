package com.fenlelia.messaging.core.common.data

/**
 * The agent of an app built without the XMPP feature: there is no real-time connection, so
 * logging in or out changes nothing, no typing state is sent; conversations update when they are
 * fetched.
 */
class EmptyRtmAgent : RtmAgent {
    override fun onLogin() = Unit

    override fun onLogout() = Unit

    override suspend fun sendTyping(jid: String, itemId: String, isTyping: Boolean) = Unit
}
