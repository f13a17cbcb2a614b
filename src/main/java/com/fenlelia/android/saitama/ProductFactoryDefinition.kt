/*
 * Koin definition that chooses the ProductFactory implementation by the environment given at
 * construction. The placeholder environment gets a factory with no dependencies, and every other
 * environment gets a GoogleProductFactory assembled from four scope lookups. Because the choice
 * depends on the constructor value, the Google types need to be registered only for
 * non-placeholder environments.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.experimentation.ExperimentationProvider
import com.fenlelia.android.saitama.domain.product.GoogleAdManagerRequestFactory
import com.fenlelia.android.saitama.domain.product.GoogleProductFactory
import com.fenlelia.android.saitama.domain.product.PlaceHolderProductFactory
import com.fenlelia.android.saitama.domain.product.ProductFactory
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.CustomAdListener
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.SaitamaInternalNativeRendererRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProductFactoryDefinition (
    private val environment: Environment,
) : Function2<Scope, ParametersHolder, ProductFactory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProductFactory = if (environment == Environment.PLACEHOLDER) {
        // No scope lookups happen on this branch, so none of the Google Ad Manager types are
        // resolved for PLACEHOLDER.
        PlaceHolderProductFactory()
    } else {
        // Each get throws if its type is missing. The renderer registry, ad listener, request
        // factory and experimentation provider must all be registered here.
        GoogleProductFactory(
            scope.get<SaitamaInternalNativeRendererRegistry>(),
            scope.get<CustomAdListener>(),
            scope.get<GoogleAdManagerRequestFactory>(),
            scope.get<ExperimentationProvider>()
        )
    }
}
