/*
 * Defers lookup of a PropertiesToolbar until invoked, then resolves it from the Koin scope of the
 * given Android component, forwarding an optional qualifier and parameters.
 */
package com.zalsafen.lantevex.map.view.ui

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.properties.view.ui.PropertiesToolbar
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectPropertiesToolbar(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PropertiesToolbar> {
    /**
     * Each call resolves anew; a definition absent from the scope makes get throw rather than
     * return null.
     */
    override fun invoke(): PropertiesToolbar {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
