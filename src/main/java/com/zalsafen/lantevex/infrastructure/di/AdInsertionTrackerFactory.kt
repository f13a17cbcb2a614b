/*
 * Koin factory for the ad insertion tracker. Both constructor arguments are resolved from the
 * scope by their declared types, and the factory parameters go unused.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.pta.insert.view.tracker.AdInsertionTracker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdInsertionTrackerFactory : Function2<Scope, ParametersHolder, AdInsertionTracker> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AdInsertionTracker {
        return AdInsertionTracker(
            scope.get(),
            scope.get()
        )
    }
}
