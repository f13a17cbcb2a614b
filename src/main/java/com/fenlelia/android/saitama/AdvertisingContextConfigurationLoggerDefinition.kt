package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.notification.log.AdvertisingContextConfigurationLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [AdvertisingContextConfigurationLogger].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 */
internal object AdvertisingContextConfigurationLoggerDefinition : Function2<Scope, ParametersHolder, AdvertisingContextConfigurationLogger> {

    /**
     * Built with no arguments. Like every entry here, it is created only when something first asks
     * Koin for it.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): AdvertisingContextConfigurationLogger = AdvertisingContextConfigurationLogger()
}
