package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.SaitamaInternalNativeRendererRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [SaitamaInternalNativeRendererRegistry].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 */
internal object SaitamaInternalNativeRendererRegistryDefinition : Function2<Scope, ParametersHolder, SaitamaInternalNativeRendererRegistry> {

    /**
     * getOrNull makes the client registry optional. When none is registered, the registry receives
     * null instead of Koin throwing.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SaitamaInternalNativeRendererRegistry = SaitamaInternalNativeRendererRegistry(
        saitamaClientNativeRendererRegistry = scope.getOrNull(),
    )

}
