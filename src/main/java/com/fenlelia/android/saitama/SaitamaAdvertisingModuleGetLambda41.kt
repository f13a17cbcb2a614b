package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.application.RefreshSelmemexUseCase
import com.fenlelia.android.saitama.domain.selmemex.SelmemexService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Depends only on SelmemexService, which in turn needs the app-user provider, experimentation and
 * LRAtsWrapper definitions
 */
internal object SaitamaAdvertisingModuleGetLambda41 : Function2<Scope, ParametersHolder, RefreshSelmemexUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RefreshSelmemexUseCase = RefreshSelmemexUseCase(
        p1.get<SelmemexService>()
    )
}
