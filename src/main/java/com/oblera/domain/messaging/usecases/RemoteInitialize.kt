/*
 * Starts messaging for a session by asking ConnectToRtm to open the real-time connection on login.
 */
package com.oblera.domain.messaging.usecases

open class RemoteInitialize(
    private var connectToRtm: ConnectToRtm
) : InitializeMessaging {

    override fun login() {
        connectToRealTime()
    }

    private fun connectToRealTime() {
        connectToRtm.connect()
    }
}
