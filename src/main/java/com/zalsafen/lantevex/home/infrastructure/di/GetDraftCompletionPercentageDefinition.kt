/*
 * Koin definition that builds GetDraftCompletionPercentageUseCase from a draft use case and a
 * draft repository, both resolved by type from the scope. Runtime parameters are ignored, and
 * homeModule registers the result as a singleton.
 */
package com.zalsafen.lantevex.home.infrastructure.di

import com.zalsafen.lantevex.home.domain.usecase.GetDraftCompletionPercentageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetDraftCompletionPercentageDefinition :
    Function2<Scope, ParametersHolder, GetDraftCompletionPercentageUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetDraftCompletionPercentageUseCase = GetDraftCompletionPercentageUseCase(
        getDraftUseCase = scope.get(),
        draftRepository = scope.get(),
    )
}
