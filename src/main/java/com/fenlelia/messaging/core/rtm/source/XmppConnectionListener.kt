/*
 * Callbacks from XmppConnection: error-free incoming stanzas converted to RtmMessage, and
 * connections closed on error.
 */
package com.fenlelia.messaging.core.rtm.source

import com.fenlelia.messaging.core.rtm.model.RtmMessage
import org.jivesoftware.smack.SmackException

interface XmppConnectionListener {
    @Throws(SmackException.NotConnectedException::class)
    fun processPacket(message: RtmMessage)

    fun connectionClosedOnError(e: Exception)
}
