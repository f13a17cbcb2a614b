/*
 * Assembles an EmailValidationViewModel from the use case that sends validation emails, the one
 * that validates them, and an EmailValidationTracker, all taken from the Koin scope.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import com.fenlelia.lantevex.account.domain.usecase.SendValidationEmailUseCase
import com.fenlelia.lantevex.account.domain.usecase.ValidateEmailUseCase
import com.fenlelia.lantevex.account.presentation.tracker.EmailValidationTracker
import com.fenlelia.lantevex.account.presentation.viewmodel.EmailValidationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class EmailValidationViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are resolved left to right in the constructor's order, and the tracker sits
     * between the two use cases; a missing definition for any of the three makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = EmailValidationViewModel(scope.get<SendValidationEmailUseCase>(), scope.get<EmailValidationTracker>(), scope.get<ValidateEmailUseCase>())
}
