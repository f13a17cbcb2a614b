/*
 * Produces the DemandApiInterface by asking the unqualified CommonRetrofit in the scope to build
 * it through buildCoroutines.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.demands.data.datasource.api.DemandApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemandApiDefinition : (Scope, ParametersHolder) -> DemandApiInterface {
    override fun invoke(scope: Scope, params: ParametersHolder): DemandApiInterface =
        with(scope) {
            // With no qualifier, this picks the default CommonRetrofit rather than the
            // RETROFIT_NO_CACHE one used for the no-cache API.
            val commonRetrofit = get<CommonRetrofit>()
            commonRetrofit.buildCoroutines(DemandApiInterface::class.java)
        }
}
