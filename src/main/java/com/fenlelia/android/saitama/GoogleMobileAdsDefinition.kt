package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.infrastructure.google.GoogleMobileAds
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [GoogleMobileAds].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 *
 * @param environment The environment to use
 */
internal class GoogleMobileAdsDefinition(
    private val environment: Environment
) : Function2<Scope, ParametersHolder, GoogleMobileAds> {

    /**
     * The environment is fixed when the module is built, while context comes from the graph.
     * Changing the environment requires rebuilding the module.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GoogleMobileAds = GoogleMobileAds(
        context = scope.get(),
        environment = environment
    )
}
