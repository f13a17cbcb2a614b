/*
 * Closes the messaging session on logout. Each collaborator in a fixed list is told to close its
 * session, and then the real-time connection is disconnected.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.attachment.data.download.FileManager
import com.fenlelia.messaging.core.common.MessagingObjectLocator
import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource
import com.fenlelia.messaging.core.rtm.usecase.RegisterToRtmEvents

internal class RemoteLogout(
    private val connectToRtm: ConnectToRtm,
    objectLocator: MessagingObjectLocator,
    messagingAgent: MessagingAgent,
    fileManager: FileManager,
    databaseSource: DatabaseDataSource,
    registerToRtmEvents: RegisterToRtmEvents
) : Logout {

    /**
     * closeSession runs in the order of this list. Each of the five constructor dependencies must
     * be a CloseSession for the list to type-check.
     */
    internal val closeSessionList: List<CloseSession> = listOf(
        objectLocator,
        messagingAgent,
        fileManager,
        databaseSource,
        registerToRtmEvents
    )

    /**
     * userId is never read, so the same teardown runs for any user. An exception from one
     * closeSession propagates and ends the call before the disconnect.
     */
    override fun logout(userId: String) {
        closeSessionList.forEach {
            it.closeSession()
        }
        xmppLogout()
    }

    private fun xmppLogout() {
        connectToRtm.disconnect()
    }
}
