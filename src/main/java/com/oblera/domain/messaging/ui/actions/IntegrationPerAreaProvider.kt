/*
 * Combines a conversation loaded from the database with the current list of integration providers
 * into a stream of providers to show in one area. Each time either source emits, the integration
 * names stored on the conversation are matched against the providers with filterByName, in the
 * conversation's order. The matches then pass through the area filter, which decides the final
 * list.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.actions.LoadConversationFromDatabase
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.ui.integration.IntegrationAreaFilter
import com.oblera.domain.messaging.usecases.IntegrationProviderList
import com.oblera.domain.messaging.utils.filterByName

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Provides an observable containing the integrations that needs to be showed in the required area
 */
class IntegrationPerAreaProvider(private val loadConversationFromDatabase: LoadConversationFromDatabase,
                                   private val integrationProviderList: IntegrationProviderList,
                                   private val filter: IntegrationAreaFilter = IntegrationAreaFilter()) {

    fun execute(request: ConversationRequest, area: Int): Observable<List<IntegrationProvider>> {
        // combineLatest waits until both sources have emitted once, then recomputes on every later
        // emission from either. An absent conversation becomes an empty name list, so the stream
        // keeps going instead of stopping.
        return Observable.combineLatest(loadConversationFromDatabase.executeObservable(request),
                this.integrationProviderList.execute(),
                BiFunction { optional, cnf -> Integrations(optional.map { it.itemIntegrationList }.orElse(ArrayList()), cnf) })
                .map {
                    // Holds the matched providers in conversation order. A name listed twice adds
                    // its provider twice, and a name that filterByName cannot match is skipped
                    // because it returned null.
                    val conversationItemsIds = mutableListOf<IntegrationProvider>()
                    if (it.hasIntegrationsToShow()) {
                        for (s in it.conversationItemList) {
                            it.integrationProviderList.filterByName(s)?.run {
                                conversationItemsIds.add(this)
                            }
                        }
                    }
                    // The area filter runs even when nothing matched, so an empty list is still
                    // emitted.
                    filter.filter(conversationItemsIds, area)
                }

    }

    /**
     * Pairs the two latest values so the map step can test both for emptiness together.
     */
    class Integrations(val conversationItemList: List<String>, val integrationProviderList: List<IntegrationProvider>) {
        fun hasIntegrationsToShow(): Boolean = integrationProviderListIsNotEmpty() && conversationItemsIsNotEmpty()

        private fun integrationProviderListIsNotEmpty(): Boolean = !integrationProviderList.isEmpty()

        private fun conversationItemsIsNotEmpty(): Boolean = !conversationItemList.isEmpty()
    }
}
