/*
 * Produces DemandNoCacheApiInterface through the same buildCoroutines call as the demand API, but
 * from the CommonRetrofit registered under the RETROFIT_NO_CACHE qualifier.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.demands.data.datasource.api.DemandNoCacheApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DemandNoCacheApiDefinition : (Scope, ParametersHolder) -> DemandNoCacheApiInterface {
    override fun invoke(scope: Scope, params: ParametersHolder): DemandNoCacheApiInterface =
        with(scope) {
            // The qualifier string must match the name under which that CommonRetrofit is
            // registered, or Koin cannot resolve it and throws.
            val commonRetrofit = get<CommonRetrofit>(named("RETROFIT_NO_CACHE"))
            commonRetrofit.buildCoroutines(DemandNoCacheApiInterface::class.java)
        }
}
