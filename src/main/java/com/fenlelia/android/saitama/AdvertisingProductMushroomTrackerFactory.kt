/*
 * Koin definition that builds the product tracker, resolving its tracker wrapper from the scope it
 * is called with.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.notification.mushroom.AdvertisingProductMushroomTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdvertisingProductMushroomTrackerFactory :
    (Scope, ParametersHolder) -> AdvertisingProductMushroomTracker {

    /**
     * parametersHolder is unused; a missing wrapper definition makes scope.get() throw.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AdvertisingProductMushroomTracker(
            mushroomTrackerWrapper = scope.get()
        )
}
