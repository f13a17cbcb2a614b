/*
 * Koin definition that creates a kotlinx.serialization Json configured by
 * JsonBuilderConfiguration.
 */
package com.fenlelia.android.saitama

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonFactory : (Scope, ParametersHolder) -> Json {

    /**
     * A new Json is built on each invocation.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        Json(builderAction = JsonBuilderConfiguration)
}
