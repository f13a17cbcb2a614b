package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.application.RefreshAauidUseCase
import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.consent.IabUserConsentRepository
import com.fenlelia.android.saitama.domain.experimentation.ExperimentationProvider
import com.fenlelia.android.saitama.domain.usersync.aauid.FenleliaAdvertisingUserRepository
import com.fenlelia.android.saitama.domain.usersync.userid.FenleliaAdvertisingAppUserProvider
import com.fenlelia.android.saitama.infrastructure.google.identifier.GoogleAdvertisingIdentifierRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds RefreshAauidUseCase with the Environment captured when the module is declared; the other
 * five dependencies come from the scope on each call
 */
internal class SaitamaAdvertisingModuleGetLambda4 (
    private val environment: Environment,
) : Function2<Scope, ParametersHolder, RefreshAauidUseCase> {
    /**
     * Each get throws if its type has no definition in the scope
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): RefreshAauidUseCase = RefreshAauidUseCase(
        environment,
        p1.get<IabUserConsentRepository>(),
        p1.get<FenleliaAdvertisingAppUserProvider>(),
        p1.get<FenleliaAdvertisingUserRepository>(),
        p1.get<GoogleAdvertisingIdentifierRepository>(),
        p1.get<ExperimentationProvider>()
    )
}
