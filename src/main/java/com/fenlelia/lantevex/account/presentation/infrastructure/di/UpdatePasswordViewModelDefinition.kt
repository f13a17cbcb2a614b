/*
 * Builds an UpdatePasswordViewModel for Koin, resolving a tracker, passed as
 * changePasswordTracker, and the update use case from the scope by type; the parameters holder is
 * ignored.
 */
package com.fenlelia.lantevex.account.presentation.infrastructure.di

import androidx.lifecycle.ViewModel

import com.fenlelia.lantevex.account.presentation.viewmodel.UpdatePasswordViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UpdatePasswordViewModelDefinition: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        UpdatePasswordViewModel(
            changePasswordTracker = scope.get(),
            updatePasswordUseCase = scope.get(),
        )
}
