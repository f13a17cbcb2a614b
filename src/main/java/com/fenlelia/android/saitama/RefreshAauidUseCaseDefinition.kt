/*
 * Koin definition that assembles RefreshAauidUseCase from the environment fixed at construction
 * and five collaborators resolved from the scope.
 */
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

internal class RefreshAauidUseCaseDefinition (
    private val environment: Environment,
) : Function2<Scope, ParametersHolder, RefreshAauidUseCase> {
    /**
     * Resolving this pulls in the consent, app-user, advertising user and Google identifier
     * bindings. If the definitions in this package provide them, it also pulls in their HTTP,
     * SharedPreferences and Context dependencies. Any unregistered type makes scope.get throw,
     * while the environment is passed directly rather than looked up.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RefreshAauidUseCase = RefreshAauidUseCase(
        environment,
        scope.get<IabUserConsentRepository>(),
        scope.get<FenleliaAdvertisingAppUserProvider>(),
        scope.get<FenleliaAdvertisingUserRepository>(),
        scope.get<GoogleAdvertisingIdentifierRepository>(),
        scope.get<ExperimentationProvider>()
    )
}
