/*
 * Koin definition that builds the HTTP client configuration around the Json instance registered in
 * the scope.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.configuration.HttpClientConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpClientConfigurationFactory : (Scope, ParametersHolder) -> HttpClientConfiguration {

    /**
     * Uses whatever Json the graph provides, so that instance's decoding and encoding settings
     * apply here.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        HttpClientConfiguration(
            json = scope.get()
        )
}
