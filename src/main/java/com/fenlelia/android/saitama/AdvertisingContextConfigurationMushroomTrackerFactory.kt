/*
 * Koin definition that creates the configuration tracker for the advertising context, wiring in
 * the tracker wrapper resolved from the scope.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.notification.mushroom.AdvertisingContextConfigurationMushroomTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdvertisingContextConfigurationMushroomTrackerFactory :
    (Scope, ParametersHolder) -> AdvertisingContextConfigurationMushroomTracker {

    /**
     * parametersHolder is ignored; the wrapper must already be registered or scope.get() throws.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AdvertisingContextConfigurationMushroomTracker(
            mushroomTrackerWrapper = scope.get()
        )
}
