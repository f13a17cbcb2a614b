/*
 * Koin definition binding the domain LRAtsWrapper to LRAtsMediationAdapterWrapper.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.selmemex.LRAtsWrapper
import com.fenlelia.android.saitama.infrastructure.selmemex.LRAtsMediationAdapterWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LRAtsWrapperDefinition : Function2<Scope, ParametersHolder, LRAtsWrapper> {
    /**
     * Nothing is resolved from the scope or parameters; the wrapper is built with no arguments.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LRAtsWrapper = LRAtsMediationAdapterWrapper()
}
