package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.SharedPreferencesAauidRepository
import com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.SharedPreferencesWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes the same SharedPreferencesWrapper type as the consent repository in
 * SaitamaAdvertisingModuleGetLambda36; get throws if it is not registered
 */
internal object SaitamaAdvertisingModuleGetLambda7 : Function2<Scope, ParametersHolder, SharedPreferencesAauidRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SharedPreferencesAauidRepository = SharedPreferencesAauidRepository(
        p1.get<SharedPreferencesWrapper>()
    )
}
