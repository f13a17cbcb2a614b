/*
 * Turns the stored conversation for a request into a stream of integration providers for one
 * screen area. Each time the conversation flow emits, the list is rebuilt: the conversation's item
 * integration names are matched against the full provider list, and the matches go through the
 * area filter before being emitted.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.common.data.utils.filterByName
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.ui.IntegrationAreaFilter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IntegrationPerAreaProvider(
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val integrationProviderList: IntegrationProviderList,
    private val filter: IntegrationAreaFilter = IntegrationAreaFilter()
) {
    fun execute(request: ConversationRequest, area: Int): Flow<List<IntegrationProvider>> {
        return loadConversationFromDatabase.execute(request).map {
            // A null conversation gives an empty item list. The provider list is loaded again on
            // every emission, and getOrThrow ends the flow with its exception if that load fails.
            val integrations = Integrations(
                conversationItemList = it?.itemIntegrationList ?: emptyList(),
                integrationProviderList = integrationProviderList.execute().getOrThrow()
            )

            val integrationList = mutableListOf<IntegrationProvider>().apply {
                if (integrations.hasIntegrationsToShow()) {
                    // Results follow the conversation's item order; a name for which filterByName
                    // yields null adds nothing.
                    integrations.conversationItemList.forEach { conversationItem ->
                        integrations.integrationProviderList.filterByName(conversationItem)
                            ?.let(::add)
                    }
                }
            }
            filter.filter(integrationList, area)
        }
    }

    /**
     * Pairs the two lists so matching is skipped, leaving an empty list for the filter, when
     * either one is empty.
     */
    class Integrations(
        val conversationItemList: List<String>,
        val integrationProviderList: List<IntegrationProvider>
    ) {
        fun hasIntegrationsToShow() = integrationProviderListIsNotEmpty() && conversationItemsIsNotEmpty()

        private fun integrationProviderListIsNotEmpty() = integrationProviderList.isNotEmpty()

        private fun conversationItemsIsNotEmpty() = conversationItemList.isNotEmpty()
    }
}
