/*
 * Koin factory for the ad edition tracker. Its single constructor argument is resolved from the
 * scope by declared type, and the passed parameters are ignored.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.pta.edit.view.tracker.AdEditionTracker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdEditionTrackerFactory : Function2<Scope, ParametersHolder, AdEditionTracker> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AdEditionTracker {
        return AdEditionTracker(
            scope.get()
        )
    }
}
