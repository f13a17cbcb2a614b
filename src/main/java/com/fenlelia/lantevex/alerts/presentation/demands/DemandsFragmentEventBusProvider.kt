/*
 * Looks up a BroadcastEventBus in the Koin scope of the given component, as a function object
 * usable wherever a provider is expected.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import android.content.ComponentCallbacks
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DemandsFragmentEventBusProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BroadcastEventBus {

    override fun invoke(): BroadcastEventBus {
        // Each call does a fresh lookup with the stored qualifier and parameters; this class
        // caches nothing.
        return callbacks.getKoinScope()
            .get(BroadcastEventBus::class, qualifier, parameters)
    }
}
