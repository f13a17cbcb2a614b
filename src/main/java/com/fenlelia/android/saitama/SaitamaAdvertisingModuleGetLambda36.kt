package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.consent.IabUserConsentRepository
import com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.SharedPreferencesUserConsentRepository
import com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.SharedPreferencesWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds the domain IabUserConsentRepository to the SharedPreferences implementation, which reads
 * through the same wrapper type as the AAUID store
 */
internal object SaitamaAdvertisingModuleGetLambda36 : Function2<Scope, ParametersHolder, IabUserConsentRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): IabUserConsentRepository = SharedPreferencesUserConsentRepository(
        p1.get<SharedPreferencesWrapper>()
    )
}
