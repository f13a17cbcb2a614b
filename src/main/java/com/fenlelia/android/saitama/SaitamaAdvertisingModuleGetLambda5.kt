package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.PixelUrlExtractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes nothing from the scope, so it cannot fail on missing definitions
 */
internal object SaitamaAdvertisingModuleGetLambda5 : Function2<Scope, ParametersHolder, PixelUrlExtractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PixelUrlExtractor = PixelUrlExtractor()
}
