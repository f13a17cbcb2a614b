/*
 * Defers lookup of a FiltersBarComponent until invoked, then resolves it from the Koin scope of
 * the given Android component, with an optional qualifier and parameters.
 */
package com.zalsafen.lantevex.map.view.ui

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.properties.secondarybar.view.FiltersBarComponent
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectFiltersBarComponent(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FiltersBarComponent> {
    /**
     * Resolution repeats on every call; a null qualifier selects the unqualified definition, and a
     * missing definition makes get throw.
     */
    override fun invoke(): FiltersBarComponent {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
