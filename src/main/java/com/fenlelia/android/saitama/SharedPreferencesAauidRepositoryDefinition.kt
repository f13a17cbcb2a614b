package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.SharedPreferencesAauidRepository
import com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.SharedPreferencesWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes the same SharedPreferencesWrapper type as the consent repository in
 * IabUserConsentRepositoryDefinition; get throws if it is not registered
 */
internal object SharedPreferencesAauidRepositoryDefinition : Function2<Scope, ParametersHolder, SharedPreferencesAauidRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPreferencesAauidRepository = SharedPreferencesAauidRepository(
        scope.get<SharedPreferencesWrapper>()
    )
}
