package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.application.RefreshSelmemexUseCase
import com.fenlelia.android.saitama.domain.selmemex.SelmemexService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Depends only on SelmemexService, which in turn needs the app-user provider, experimentation and
 * LRAtsWrapper definitions
 */
internal object RefreshSelmemexUseCaseDefinition : Function2<Scope, ParametersHolder, RefreshSelmemexUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RefreshSelmemexUseCase = RefreshSelmemexUseCase(
        scope.get<SelmemexService>()
    )
}
