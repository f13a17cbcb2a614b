/*
 * Builds the list of input actions for a conversation screen and hands it to the Ui. initialize
 * starts two independent subscriptions to the conversation request stream. For each request, one
 * combines integration providers with the partner and conversation records loaded from the
 * database, and the other combines only partner and conversation to pick message templates.
 * executeUseCase runs each stream and passes every resulting list to updateItems. Both lists come
 * out empty unless the partner's isUnblock flag is set, and templates also need
 * isActiveMessageTemplate.
 */
package com.oblera.domain.messaging.ui.presenters

import android.os.Bundle

import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.actions.LoadConversationFromDatabase
import com.oblera.domain.messaging.actions.LoadPartnerFromDatabase
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.model.IntegrationAction
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.ui.actions.IntegrationPerAreaProvider
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.conversation.IntegrationItem
import com.oblera.domain.messaging.utils.containsIntegrationName

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/**
 * The defaults give the context from ExecutionContext.createIoMainThread() and a new
 * CompositeDisposable. isActiveMessageTemplate is fixed for the instance and gates every template
 * list.
 */
data class ConversationInputActionPresenter(override val ui: Ui,
                                            override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
                                            override val compositeDisposable: CompositeDisposable = CompositeDisposable(),
                                            private val integrationPerAreaProvider: IntegrationPerAreaProvider,
                                            private val conversationRequestPublisher: ConversationRequestPublisher,
                                            private val loadConversationFromDatabase: LoadConversationFromDatabase,
                                            private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
                                            private val isActiveMessageTemplate: Boolean)
    : Presenter<Ui> {

    override fun initialize(savedState: Bundle?) {
        // Both loaders call updateItems, and nothing here orders one stream's lists against the
        // other's.
        loadIntegrationItems()
        loadMessageTemplates()
    }

    private fun loadIntegrationItems() {
        executeUseCase(conversationRequestPublisher
                .conversationRequest()
                .flatMap {
                    val integrations = integrationPerAreaProvider.execute(it, 0)
                    val partner = loadPartnerFromDatabase.executeObservable(it)
                    val conversation = loadConversationFromDatabase.executeObservable(it)

                    // combineLatest emits only after all three sources have emitted at least once.
                    // After that it rebuilds the whole list whenever any of them emits again.
                    Observable.combineLatest(integrations, partner, conversation,
                            Function3 { t1: List<IntegrationProvider>, partnerModelOptional: Optional<PartnerModel>, t3: Optional<ConversationModel> ->
                                val integrationActionItems = t3
                                        .filter { partnerModelOptional.get().isUnblock }
                                        .flatMapIfPresent(ArrayList()) {
                                            // Runs only when the conversation is present and the
                                            // partner is unblocked. Otherwise the empty ArrayList
                                            // given to flatMapIfPresent is used.
                                            val items = ArrayList<IntegrationAction>()
                                            // Flattens actions in context order, so contexts
                                            // holding 2 and 3 actions yield 5 items.
                                            for (integrationContext in it.integrationContextList) {
                                                items.addAll(integrationContext.integrationActionList)
                                            }
                                            items
                                        }.map { IntegrationItem(it) }

                                // providers whose integration is not already part of the conversation
                                val integrationProviderItems = t1.filter {
                                    // Because && short-circuits, a blocked partner drops every
                                    // provider before the conversation's context list is read.
                                    partnerModelOptional.get().isUnblock &&
                                            !containsIntegrationName(t3.get().integrationContextList, it.name)
                                }.map { IntegrationItem(integrationProvider = it) }

                                // Action items come first, then provider items, so 5 actions and 2
                                // providers give a 7-element list.
                                integrationActionItems + integrationProviderItems
                            })
                }) {
            ui.updateItems(it)
        }
    }

    private fun loadMessageTemplates() {
        executeUseCase(conversationRequestPublisher
                .conversationRequest()
                .flatMap {
                    val partner = loadPartnerFromDatabase.executeObservable(it)
                    val conversation = loadConversationFromDatabase.executeObservable(it)

                    // Emits once both partner and conversation have emitted, then again on each
                    // later change of either.
                    Observable.combineLatest(partner, conversation,
                            BiFunction { t1: Optional<PartnerModel>, t2: Optional<ConversationModel> -> t2
                                .get()
                                .messageTemplateList
                                .filter {
                                    // The predicate never looks at the template itself, so it
                                    // keeps either all templates or none. All are kept only when
                                    // the partner is unblocked and isActiveMessageTemplate is
                                    // true.
                                    t1
                                            .get()
                                            .isUnblock &&
                                            isActiveMessageTemplate
                                }
                            })
                }) {
            ui.updateItems(it)
        }
    }

    interface Ui : Presenter.Ui {

        /**
         * Generic, so the IntegrationItem lists and the messageTemplateList entries can share this
         * one callback.
         */
        fun <T> updateItems(items: List<T>)
    }
}
