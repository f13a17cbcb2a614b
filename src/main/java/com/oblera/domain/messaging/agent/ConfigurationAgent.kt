/*
 * Supplies the user's configuration, sharing one session-bound repository stream through a
 * subscription pool keyed by the Configuration class name so repeat callers reuse it.
 * configuration and configurationSuspend both check the pool first and otherwise build and
 * register the stream, while freshConfigurationSingle bypasses the pool. The integration-provider
 * methods derive from configuration() by passing its integrations through the update action.
 */
package com.oblera.domain.messaging.agent

import com.oblera.domain.messaging.action.UpdateIntegrationProviderList
import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.model.Configuration
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.repositories.repository.ConfigurationRepository
import com.oblera.domain.messaging.utils.SubscriptionPool
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class ConfigurationAgent(
    private val repository: ConfigurationRepository,
    private val authenticatedAgent: AuthenticatedAgent,
    private val subscriptionPool: SubscriptionPool<Configuration>,
    private val update: UpdateIntegrationProviderList
) {
    // Reuses the pooled observable, or creates and pools a new one
    fun configuration(): Observable<Configuration> =
        subscriptionPool.getObservable(Configuration::class.java.name)
            ?: authenticatedAgent.executeWithSession {
                repository.getConfiguration(it.id)
            }.also { subscriptionPool.add(Configuration::class.java.name, it) }

    /**
     * Bridges the pooled or newly built Observable into a coroutine, resuming with the emitted
     * value or the error.
     */
    suspend fun configurationSuspend() = suspendCoroutine<Configuration> { continuation ->
        val observable = subscriptionPool.getObservable(Configuration::class.java.name)
        val subscription = observable?.subscribe({
            continuation.resume(it)
        }, {
            continuation.resumeWithException(it)
        })

        // The subscription is null only when the pool had no stream, because the safe call skipped
        // subscribe; only then is a new stream built.
        if (subscription == null) {
            val subscription =
                authenticatedAgent.executeWithSession {
                    repository.getConfiguration(it.id)
                }

            // The stream is pooled before subscribing, so callers arriving meanwhile reuse it.
            subscriptionPool.add(Configuration::class.java.name, subscription)

            subscription.subscribe({
                continuation.resume(it)
            }, {
                continuation.resumeWithException(it)
            })
        }
    }

    /**
     * Always asks the repository's fresh-configuration call and never reads or fills the pool.
     */
    fun freshConfigurationSingle(): Single<Configuration> = authenticatedAgent.executeSingleWithSession {
        repository.getFreshConfigurationSingle(it.id)
    }

    fun integrationProviderList(): Observable<List<IntegrationProvider>> = configuration().map {
        update.execute(it.integrations)
    }

    fun integrationProviderListMaybe(): Maybe<List<IntegrationProvider>> = configuration().map {
        // singleElement completes empty if no configuration is emitted and errors if more than one
        // is.
        update.execute(it.integrations)
    }.singleElement()
}
