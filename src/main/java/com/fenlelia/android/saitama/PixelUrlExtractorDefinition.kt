/*
 * Koin definition that creates a PixelUrlExtractor.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.PixelUrlExtractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PixelUrlExtractorDefinition : Function2<Scope, ParametersHolder, PixelUrlExtractor> {
    /**
     * Takes nothing from the scope or parameters; each invocation constructs a new extractor.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PixelUrlExtractor = PixelUrlExtractor()
}
