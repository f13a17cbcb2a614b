/*
 * Koin definition that builds the global listener for advertising-context configuration, resolving
 * its tracker and logger from the calling scope.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import com.fenlelia.android.saitama.infrastructure.notification.GlobalAdvertisingContextConfigurationListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdvertisingContextConfigurationListenerFactory :
    (Scope, ParametersHolder) -> AdvertisingContext.ConfigurationListener {

    /**
     * Returns the listener behind its interface type; parametersHolder is unused, and scope.get()
     * throws if either dependency is not registered.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        GlobalAdvertisingContextConfigurationListener(
            advertisingContextConfigurationMushroomTracker = scope.get(),
            advertisingContextConfigurationLogger = scope.get()
        )
}
