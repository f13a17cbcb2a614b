/*
 * Starts messaging on login by connecting to real-time messaging and then initialising
 * experiments.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.repository.ExperimentsRepository

open class RemoteInitialize(
    private var connectToRtm: ConnectToRtm,
    private val experimentsRepositoryProvider: () -> ExperimentsRepository
) : InitializeMessaging {

    override fun login() {
        connectToRealTime()
        // The repository is fetched through the provider on every login, and only after the
        // real-time connect call has returned.
        experimentsRepositoryProvider().initialise()
    }

    private fun connectToRealTime() {
        connectToRtm.connect()
    }
}
