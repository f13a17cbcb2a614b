package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.selmemex.LRAtsWrapper
import com.fenlelia.android.saitama.infrastructure.selmemex.LRAtsMediationAdapterWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds the domain LRAtsWrapper to the mediation-adapter implementation and takes nothing from the
 * scope
 */
internal object SaitamaAdvertisingModuleGetLambda40 : Function2<Scope, ParametersHolder, LRAtsWrapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LRAtsWrapper = LRAtsMediationAdapterWrapper()
}
