/*
 * Koin definition that answers each resolution of the domain advertising user repository by
 * building an infrastructure instance from two repositories resolved from the same scope.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.usersync.aauid.FenleliaAdvertisingUserRepository
import com.fenlelia.android.saitama.infrastructure.usersync.repository.InfrastructureFenleliaAdvertisingUserRepository
import com.fenlelia.android.saitama.infrastructure.usersync.repository.http.HttpAauidRepository
import com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.SharedPreferencesAauidRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds the domain FenleliaAdvertisingUserRepository to the infrastructure one, which combines the
 * HTTP and SharedPreferences AAUID stores
 */
internal object FenleliaAdvertisingUserRepositoryDefinition : Function2<Scope, ParametersHolder, FenleliaAdvertisingUserRepository> {
    /**
     * scope.get throws if either repository type is unregistered. That makes
     * HttpAauidRepositoryDefinition and SharedPreferencesAauidRepositoryDefinition, or other
     * bindings for those types, prerequisites of this one.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FenleliaAdvertisingUserRepository = InfrastructureFenleliaAdvertisingUserRepository(
        scope.get<HttpAauidRepository>(),
        scope.get<SharedPreferencesAauidRepository>()
    )
}
