/*
 * Defers lookup of an IconCreateAlertNavigator until invoked, then resolves it from the Koin scope
 * of the given Android component using an optional qualifier and parameters.
 */
package com.zalsafen.lantevex.map.view.ui

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.navigation.demands.IconCreateAlertNavigator
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectIconCreateAlertNavigator(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<IconCreateAlertNavigator> {
    /**
     * Nothing is cached here, so each invocation asks Koin again; whether the same object returns
     * depends on its definition.
     */
    override fun invoke(): IconCreateAlertNavigator {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
