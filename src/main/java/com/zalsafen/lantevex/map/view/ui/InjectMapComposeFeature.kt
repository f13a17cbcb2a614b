/*
 * Defers lookup of a MapComposeFeature until invoked, then resolves it from the Koin scope of the
 * given Android component with an optional qualifier and parameters.
 */
package com.zalsafen.lantevex.map.view.ui

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.abtestingbase.feature.MapComposeFeature
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectMapComposeFeature(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MapComposeFeature> {
    /**
     * Scope and instance are fetched on every call; a null parameter supplier means the definition
     * receives no injected parameters.
     */
    override fun invoke(): MapComposeFeature {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
