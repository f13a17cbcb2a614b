/*
 * Supplies a DetailItemMapNavigator on demand by asking the Koin scope bound to a component, so
 * the lookup waits until invoke is called.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.navigation.map.property.DetailItemMapNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DetailItemMapNavigatorInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DetailItemMapNavigator {
    override fun invoke(): DetailItemMapNavigator {
        // The scope is fetched on every call rather than stored in a field, so each invocation
        // uses whatever scope the component returns at that moment.
        val scope = callbacks.getKoinScope()
        return scope.get<DetailItemMapNavigator>(qualifier = qualifier, parameters = parameters)
    }
}
