/*
 * Koin definition that creates an advertising product logger, which needs nothing from the scope.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.notification.log.AdvertisingProductLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdvertisingProductLoggerFactory : (Scope, ParametersHolder) -> AdvertisingProductLogger {

    /**
     * Both arguments are ignored, so each call returns a fresh logger instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AdvertisingProductLogger()
}
