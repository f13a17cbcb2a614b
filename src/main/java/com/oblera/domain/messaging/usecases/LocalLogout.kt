/*
 * Performs a local logout by calling closeSession on each registered CloseSession in list order.
 * The secondary constructor fixes the order as block, messaging, counter, file manager, then
 * object locator.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.MessagingObjectLocator
import com.oblera.domain.messaging.agent.BlockAgent
import com.oblera.domain.messaging.agent.CounterAgent
import com.oblera.domain.messaging.agent.MessagingAgent
import com.oblera.domain.messaging.attachment.download.FileManager

open class LocalLogout(val closeSessionList: List<CloseSession>) : Logout {

    constructor(
        blockAgent: BlockAgent,
        messagingAgent: MessagingAgent,
        counterAgent: CounterAgent,
        fileManager: FileManager,
        messagingObjectLocator: MessagingObjectLocator
    ) : this(
        listOf(
            blockAgent,
            messagingAgent,
            counterAgent,
            fileManager,
            messagingObjectLocator
        )
    )

    override fun logout(userId: String) {
        closeSessionList.forEach {
            // The calls are not guarded, so an exception here stops the loop and later sessions
            // stay open.
            it.closeSession()
        }
    }
}
