/*
 * Performs a local logout by asking each registered CloseSession to release its session state, in
 * list order.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.attachment.data.download.FileManager
import com.fenlelia.messaging.core.common.MessagingObjectLocator
import com.fenlelia.messaging.core.conversation.data.MessagingAgent

open class LocalLogout(
    val closeSessionList: List<CloseSession>,
) : Logout {

    /**
     * Builds the list from the agent, file manager and object locator, each of which must
     * implement CloseSession. They are closed in that order.
     */
    constructor(
        messagingAgent: MessagingAgent,
        fileManager: FileManager,
        messagingObjectLocator: MessagingObjectLocator
    ) : this(listOf(messagingAgent, fileManager, messagingObjectLocator))

    /**
     * The loop has no guard, so an exception from one closeSession stops it and leaves later
     * entries unclosed.
     */
    override fun logout(userId: String) {
        closeSessionList.forEach { it.closeSession() }
    }
}
