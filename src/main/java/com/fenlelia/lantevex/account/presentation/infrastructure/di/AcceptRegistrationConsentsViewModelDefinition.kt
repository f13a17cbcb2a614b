/*
 * Builds an AcceptRegistrationConsentsViewModel for Koin, resolving all five constructor arguments
 * from the given scope by type; each needs a matching definition there, or Koin throws at
 * creation.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import androidx.lifecycle.ViewModel

import com.fenlelia.lantevex.account.presentation.viewmodel.AcceptRegistrationConsentsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AcceptRegistrationConsentsViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The parameters holder is never read, so caller-supplied parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        AcceptRegistrationConsentsViewModel(
            acceptRegistrationConsentsUseCase = scope.get(),
            trackingConsentsTracker = scope.get(),
            acceptRegistrationConsentsRequestPresentationDomainMapper = scope.get(),
            accountTracker = scope.get(),
            loggerTracker = scope.get(),
        )
}
