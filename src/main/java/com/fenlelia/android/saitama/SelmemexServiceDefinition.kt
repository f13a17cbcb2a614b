/*
 * Koin definition that builds the SelmemexService from three collaborators resolved from the
 * scope, plus the environment fixed at construction.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.experimentation.ExperimentationProvider
import com.fenlelia.android.saitama.domain.selmemex.LRAtsWrapper
import com.fenlelia.android.saitama.domain.selmemex.SelmemexService
import com.fenlelia.android.saitama.domain.usersync.userid.FenleliaAdvertisingAppUserProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SelmemexServiceDefinition (
    private val environment: Environment,
) : Function2<Scope, ParametersHolder, SelmemexService> {
    /**
     * When the app-user provider comes from FenleliaAdvertisingAppUserProviderDefinition, it holds
     * no client provider in the placeholder environment. That definition skips the lookup in that
     * case.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SelmemexService = SelmemexService(
        scope.get<FenleliaAdvertisingAppUserProvider>(),
        scope.get<ExperimentationProvider>(),
        scope.get<LRAtsWrapper>(),
        environment
    )
}
