/*
 * For every conversation request that is published, this watches that conversation's partner and
 * conversation records and emits whether a highlight should be shown. The agent's answer is used
 * only when the partner isUnblock and the conversation has no integration contexts. In every other
 * case it emits false.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase
import com.oblera.domain.messaging.actions.LoadPartnerFromDatabase
import com.oblera.domain.messaging.agent.HighlightAgent
import com.oblera.domain.messaging.utils.PartnerConversationModelWrapper
import com.oblera.domain.messaging.utils.combineLatest

import io.reactivex.Observable

class HasToShowHighlight(
    private val highlightAgent: HighlightAgent,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val loadConversationFromDatabase: LoadConversationFromDatabase
) {
    fun execute(): Observable<Boolean> =
        conversationRequestPublisher.conversationRequest()
            .flatMap { request ->
                val partnerModel = loadPartnerFromDatabase.executeObservable(request).filter { it.isPresent }
                // Empty Optionals are dropped here, so nothing is emitted until both records
                // exist. This is also what allows PartnerConversationCombiner to call get() on
                // both values.
                val conversationModel = loadConversationFromDatabase.executeObservable(request).filter { it.isPresent }
                // combineLatest re-emits whenever either record changes. Because the outer
                // operator is flatMap, streams started for earlier requests stay subscribed
                // alongside newer ones.
                partnerModel.combineLatest(conversationModel, PartnerConversationCombiner)
                    .flatMap { wrapper: PartnerConversationModelWrapper ->
                        if (wrapper.partner.isUnblock && wrapper.conversation.integrationContextList.isEmpty())
                            highlightAgent.hasToShowHighlight()
                        else
                            Observable.just(false)
                    }
            }
}
