/*
 * Koin definition that builds the FenleliaAdvertisingAppUserProvider by wrapping an optional
 * client provider taken from the scope. The environment fixed at construction decides whether that
 * lookup happens at all.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.usersync.userid.FenleliaAdvertisingAppUserProvider
import com.fenlelia.android.saitama.domain.usersync.userid.SaitamaClientFenleliaAdvertisingAppUserProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FenleliaAdvertisingAppUserProviderDefinition (
    private val environment: Environment,
) : Function2<Scope, ParametersHolder, FenleliaAdvertisingAppUserProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FenleliaAdvertisingAppUserProvider {
        // The client-supplied provider is optional and never used in the placeholder environment
        val clientUserProvider = if (environment != Environment.PLACEHOLDER) scope.getOrNull<SaitamaClientFenleliaAdvertisingAppUserProvider>(null, null) else null
        // getOrNull yields null when no client provider is registered, so the wrapper can be built
        // with null even outside the placeholder environment.
        return FenleliaAdvertisingAppUserProvider(
            clientUserProvider
        )
    }
}
