/*
 * Koin definition that builds the experimentation provider around an optional client provider.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.experimentation.ExperimentationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExperimentationProviderFactory : (Scope, ParametersHolder) -> ExperimentationProvider {

    /**
     * getOrNull() returns null instead of throwing when no client experimentation provider is
     * registered, so this definition still resolves when none is registered.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ExperimentationProvider(
            // check optional presence
            saitamaClientExperimentationProvider = scope.getOrNull()
        )
}
