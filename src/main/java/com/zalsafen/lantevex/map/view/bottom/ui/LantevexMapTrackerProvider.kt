/*
 * Wraps a Koin lookup of LantevexMapTracker in a Function0, so code expecting a plain supplier can
 * trigger resolution on demand. Each call selects a scope from the given component, then requests
 * the tracker with the stored qualifier and parameters.
 */
package com.zalsafen.lantevex.map.view.bottom.ui

import com.zalsafen.lantevex.map.view.tracker.LantevexMapTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LantevexMapTrackerProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    Function0<com.zalsafen.lantevex.map.view.tracker.LantevexMapTracker> {
    override fun invoke(): com.zalsafen.lantevex.map.view.tracker.LantevexMapTracker {
        // Preferring the component's own scope makes definitions declared in that scope reachable.
        // The root scope only sees global ones.
        val _scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // No result is kept, so each invoke repeats the lookup. Instance reuse depends on how the
        // tracker is declared in Koin.
        return _scope.get<com.zalsafen.lantevex.map.view.tracker.LantevexMapTracker>(
            clazz = LantevexMapTracker::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
