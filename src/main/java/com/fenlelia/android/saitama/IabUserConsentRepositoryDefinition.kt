/*
 * Koin definition that serves the domain IAB consent repository from a SharedPreferences-backed
 * implementation.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.consent.IabUserConsentRepository
import com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.SharedPreferencesUserConsentRepository
import com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.SharedPreferencesWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IabUserConsentRepositoryDefinition : Function2<Scope, ParametersHolder, IabUserConsentRepository> {
    /**
     * The wrapper is resolved by type, and SharedPreferencesAauidRepositoryDefinition resolves the
     * same type. Both repositories therefore depend on one SharedPreferencesWrapper binding.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IabUserConsentRepository = SharedPreferencesUserConsentRepository(
        scope.get<SharedPreferencesWrapper>()
    )
}
