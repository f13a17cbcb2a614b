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
internal object SaitamaAdvertisingModuleGetLambda42 : Function2<Scope, ParametersHolder, SaitamaInitializer> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SaitamaInitializer = SaitamaInitializer(
        p1.get<SelmemexService>(),
        p1.get<GoogleMobileAds>()
    )
}
