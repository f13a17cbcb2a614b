/*
 * Resolves a PropertyDetailActivityResultDelegate from a component's Koin scope at call time,
 * forwarding the optional qualifier and parameters so the delegate can be requested lazily.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.property.ui.view.PropertyDetailActivityResultDelegate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PropertyDetailActivityResultDelegateInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PropertyDetailActivityResultDelegate {
    override fun invoke(): PropertyDetailActivityResultDelegate {
        val scope = callbacks.getKoinScope()
        // A missing definition surfaces here as a Koin exception, at call time rather than at
        // construction.
        return scope.get<PropertyDetailActivityResultDelegate>(qualifier = qualifier, parameters = parameters)
    }
}
