/*
 * Builds a SingleEntryLoginViewModel from nine dependencies resolved out of the Koin scope: five
 * domain use-case types covering login, magic links, extended profile and auto-login credentials,
 * three presentation trackers, and a LogMessageTracker.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import androidx.lifecycle.ViewModel
import com.fenlelia.lantevex.account.domain.usecase.GetExtendedUserProfileUseCase
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.account.domain.usecase.MagicLinkSendUseCase
import com.fenlelia.lantevex.account.domain.usecase.RetrieveAutoLoginAccountUseCase
import com.fenlelia.lantevex.account.domain.usecase.SaveAutoLoginCredentialsUseCase
import com.fenlelia.lantevex.account.presentation.tracker.AccountTracker
import com.fenlelia.lantevex.account.presentation.tracker.LoginTracker
import com.fenlelia.lantevex.account.presentation.tracker.MagicLinkTracker
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginViewModel
import com.zalsafen.lantevex.tracking.LogMessageTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the other factories in this package it declares ViewModel as its result type, so callers
 * get a ViewModel without casting from Any.
 */
public class SingleEntryLoginViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * All nine lookups run left to right in constructor order before the view model is created,
     * and a missing definition for any one makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = SingleEntryLoginViewModel(scope.get<LoginServiceApplication>(), scope.get<LoginTracker>(), scope.get<MagicLinkTracker>(), scope.get<MagicLinkSendUseCase>(), scope.get<AccountTracker>(), scope.get<LogMessageTracker>(), scope.get<GetExtendedUserProfileUseCase>(), scope.get<RetrieveAutoLoginAccountUseCase>(), scope.get<SaveAutoLoginCredentialsUseCase>())
}
