/*
 * Persists the integration to open through OpenIntegrationAgent as a Completable; clear passes
 * null to execute, so clearing reuses the same persistence call.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.agent.OpenIntegrationAgent

import io.reactivex.Completable

class PersistOpenIntegration(
    private val openIntegrationAgent: OpenIntegrationAgent
) {
    fun execute(integrationToOpen: String?): Completable =
        openIntegrationAgent.persistIntegrationToOpen(integrationToOpen)

    fun clear(): Completable = execute(null)
}
