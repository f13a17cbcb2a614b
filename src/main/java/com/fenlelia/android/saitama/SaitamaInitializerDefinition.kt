/*
 * Koin definition that builds the SaitamaInitializer from the Selmemex service and the Google
 * Mobile Ads type resolved from the scope.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.selmemex.SelmemexService
import com.fenlelia.android.saitama.infrastructure.configuration.SaitamaInitializer
import com.fenlelia.android.saitama.infrastructure.google.GoogleMobileAds
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs both SelmemexService and GoogleMobileAds registered; resolving it also resolves everything
 * SelmemexService depends on
 */
internal object SaitamaInitializerDefinition : Function2<Scope, ParametersHolder, SaitamaInitializer> {
    /**
     * Kotlin evaluates arguments left to right, so SelmemexService and its dependencies are
     * resolved before GoogleMobileAds. A missing service dependency therefore fails first.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaitamaInitializer = SaitamaInitializer(
        scope.get<SelmemexService>(),
        scope.get<GoogleMobileAds>()
    )
}
