/*
 * Obtains the SaitamaClientNativeRendererRegistryProvider from a component's Koin scope whenever
 * invoked, using the same lookup as the other scope-based injectors in this package.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.advertisingui.saitama.nativead.SaitamaClientNativeRendererRegistryProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The injector stores only the callbacks, the qualifier and the parameters definition. It can
 * therefore be built early, with the real lookup deferred until the first invocation.
 */
class SaitamaClientNativeRendererRegistryProviderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SaitamaClientNativeRendererRegistryProvider {
    override fun invoke(): SaitamaClientNativeRendererRegistryProvider {
        val scope = callbacks.getKoinScope()
        return scope.get<SaitamaClientNativeRendererRegistryProvider>(qualifier = qualifier, parameters = parameters)
    }
}
