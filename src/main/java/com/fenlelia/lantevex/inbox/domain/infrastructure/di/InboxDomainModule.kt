/*
 * Registers the inbox domain use cases in Koin as factories, so each injection builds a new
 * instance from the repositories that other modules provide.
 */
package com.fenlelia.lantevex.inbox.domain.infrastructure.di

import com.fenlelia.lantevex.inbox.domain.usecase.BlockUserUseCase
import com.fenlelia.lantevex.inbox.domain.usecase.DeleteConversationUseCase
import com.fenlelia.lantevex.inbox.domain.usecase.SubscribeUnreadContentCardsUseCase
import com.fenlelia.lantevex.inbox.domain.usecase.UnblockUserUseCase
import com.fenlelia.lantevex.inbox.domain.usecase.UnsubscribeUnreadContentCardsUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val inboxDomainModule = module {
    factoryOf(::BlockUserUseCase)
    factoryOf(::UnblockUserUseCase)
    factoryOf(::DeleteConversationUseCase)
    // The subscribe and unsubscribe use cases are separate instances and share state only through
    // the repository they receive.
    factoryOf(::SubscribeUnreadContentCardsUseCase)
    factoryOf(::UnsubscribeUnreadContentCardsUseCase)
}
