/*
 * Registers with Koin how to build the complete-register presenter, taking its consent use case,
 * mapper and trackers from definitions elsewhere in the graph.
 */
package com.zalsafen.lantevex.account.insfrastructure.di

import com.fenlelia.lantevex.account.domain.usecase.AcceptRegistrationConsentsUseCase
import com.fenlelia.lantevex.account.presentation.mapper.AcceptRegistrationConsentsRequestPresentationDomainMapper
import com.fenlelia.lantevex.account.presentation.tracker.AcceptRegistrationConsentsTracker
import com.fenlelia.lantevex.account.presentation.tracker.AccountTracker
import com.zalsafen.lantevex.account.completeregister.view.presenter.CompleteRegisterPresenter
import com.zalsafen.lantevex.tracking.LogMessageTracker
import org.koin.dsl.module

val completeRegisterPresentationModule = module {
    // A factory builds a new presenter on every request, and the five arguments are passed by
    // position, so their order must follow the constructor's parameters.
    factory {
        CompleteRegisterPresenter(
            get<AcceptRegistrationConsentsUseCase>(),
            get<AcceptRegistrationConsentsTracker>(),
            get<AcceptRegistrationConsentsRequestPresentationDomainMapper>(),
            get<AccountTracker>(),
            get<LogMessageTracker>()
        )
    }
}
