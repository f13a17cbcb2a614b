package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import com.fenlelia.android.saitama.domain.site.Site
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [AdvertisingContext].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 */
internal class AdvertisingContextDefinition(
    private val site: Site,
    private val environment: Environment,
    private val appVersion: String?
) : Function2<Scope, ParametersHolder, AdvertisingContext> {

    /**
     * Runs once because it is registered as a single, so the ConfigurationListener is fetched
     * once. Parameters passed to get() are ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): AdvertisingContext {
        val configurationListener = scope.get<AdvertisingContext.ConfigurationListener>()

        return AdvertisingContext(
            site = site,
            environment = environment,
            appVersion = appVersion,
            configurationListener = configurationListener
        )
    }
}
