/*
 * Koin definition that builds a FinishDraftUiModelMapper from the string provider resolved in the
 * given scope. The passed parameter holder is never read.
 */
package com.zalsafen.lantevex.home.infrastructure.di

import com.zalsafen.lantevex.home.view.ui.model.mapper.FinishDraftUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FinishDraftUiModelMapperDefinition :
    Function2<Scope, ParametersHolder, FinishDraftUiModelMapper> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FinishDraftUiModelMapper {
        return FinishDraftUiModelMapper(
            stringProvider = scope.get(),
        )
    }
}
