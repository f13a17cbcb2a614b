/*
 * Ends a messaging session. Every component that holds session state is told to close its session,
 * and then the real-time connection is disconnected asynchronously, with the outcome only logged.
 * The close step is synchronous and finishes before the disconnect is even submitted.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.MessagingObjectLocator
import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.agent.BlockAgent
import com.oblera.domain.messaging.agent.CounterAgent
import com.oblera.domain.messaging.agent.MessagingAgent
import com.oblera.domain.messaging.attachment.download.FileManager
import com.oblera.domain.messaging.repositories.source.message.MessageDatabaseSource

import timber.log.Timber

class RemoteLogout(
    private val connectToRtm: ConnectToRtm,
    private val observableExecutor: ObservableExecutor,
    objectLocator: MessagingObjectLocator,
    blockAgent: BlockAgent,
    messagingAgent: MessagingAgent,
    counterAgent: CounterAgent,
    fileManager: FileManager,
    databaseSource: MessageDatabaseSource,
    registerToRtmEvents: RegisterToRtmEvents
) : Logout {
    /**
     * Components are closed in list order; registerToRtmEvents comes last, so its bus
     * subscriptions are disposed after the stores and agents are reset.
     */
    internal val closeSessionList: List<CloseSession> = listOf(
        objectLocator,
        blockAgent,
        messagingAgent,
        counterAgent,
        fileManager,
        databaseSource,
        registerToRtmEvents
    )

    override fun logout(userId: String) {
        closeSessionList.forEach { it.closeSession() }
        xmppLogout()
    }

    private fun xmppLogout() {
        // The disconnect is handed to the executor, so logout returns before it completes; errors
        // are logged, not rethrown.
        observableExecutor.execute(
            ObservableExecutor.paramBuilder(connectToRtm.disconnect())
                .onSuccess { Timber.tag("MESSAGING_TAG").d("RTM Logged out") }
                .onError { throwable -> Timber.tag("MESSAGING_TAG").e(throwable, "RTM ERROR logging out") }
        )
    }
}
