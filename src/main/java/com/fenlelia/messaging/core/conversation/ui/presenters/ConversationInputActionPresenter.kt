/*
 * Keeps the UI's integration list and message-template list in step with the current conversation
 * request. Two separate pipelines each subscribe to the request publisher. In each, flatMapLatest
 * drops the inner work for a request once a newer one arrives, and combine recomputes whenever any
 * of its source flows emits. Both are launched in the presenter's own scope, so they end when that
 * scope is cancelled.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.os.Bundle
import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.containsIntegrationName
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.conversation.ui.IntegrationItem
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationPerAreaProvider
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

data class ConversationInputActionPresenter(
    private val context: CoroutineContext,
    private val ui: Ui,
    private val integrationPerAreaProvider: IntegrationPerAreaProvider,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val isActiveMessageTemplate: Boolean
) : CoroutineScopePresenter(context) {

    /**
     * Describes the required UI callbacks to be implemented
     */
    interface Ui {
        /**
         * Receives the full recomputed list on every emission, including an empty list when the
         * partner is missing or blocked.
         */
        fun updateIntegrations(integrations: List<IntegrationItem>)
        fun updateTemplates(templates: List<MessageTemplate>)
    }

    /**
     * Each loader calls conversationRequest() on its own, so the two pipelines run independently
     * and their order does not matter.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        loadIntegrationItems()
        loadMessageTemplates()
    }

    private fun loadIntegrationItems() {
        conversationRequestPublisher.conversationRequest().flatMapLatest { request ->
            combine(
                integrationPerAreaProvider.execute(request, 0),
                loadPartnerFromDatabase.execute(request),
                loadConversationFromDatabase.execute(conversationRequest = request)
            ) { integrations, selectedPartner, conversationModel ->

                if (selectedPartner != null && !selectedPartner.isBlock) {

                    // A null conversation means no existing contexts, so every provider goes into
                    // the to-create part.
                    val itemsCreatedByPeriod = conversationModel?.integrationContextList ?: emptyList()
                    val itemsCreatedByActionType = mutableListOf<IntegrationAction>()
                    itemsCreatedByPeriod.forEach {
                        // Flattens each context's action list and drops null entries, so contexts
                        // holding [a, null] and [b] give [a, b].
                        itemsCreatedByActionType.addAll(it.integrationActionList.filterNotNull())
                    }

                    val itemsCreatedByPeriodWithContext = itemsCreatedByActionType.map { IntegrationItem(integrationAction = it) }

                    // Providers whose integration is not already present in the conversation contexts
                    val itemsToCreateWithActionAndContext = integrations
                        .filterNot { provider ->
                            itemsCreatedByPeriod.containsIntegrationName(provider.name)
                        }
                        .map { IntegrationItem(null, it) }
                    // Items built from existing actions come first, then new providers. A provider
                    // whose name already appears in a context is left out of the new part even if
                    // that context has no actions.
                    itemsCreatedByPeriodWithContext + itemsToCreateWithActionAndContext
                } else {
                    listOf()
                }
            }
        }.onEach { ui.updateIntegrations(it) }
            .launchIn(this)
    }

    private fun loadMessageTemplates() {
        conversationRequestPublisher.conversationRequest().flatMapLatest { request ->
            combine(
                loadPartnerFromDatabase.execute(request),
                loadConversationFromDatabase.execute(conversationRequest = request)
            ) { partnerModel, conversation ->
                if (partnerModel?.isBlock != true && isActiveMessageTemplate) {
                    // Templates need the flag on and the partner not blocked. Unlike integrations,
                    // a null partner still passes, because null?.isBlock != true is true.
                    conversation?.messageTemplateList ?: listOf()
                } else {
                    listOf()
                }
            }
        }.onEach { ui.updateTemplates(it) }
            .launchIn(this)
    }
}
