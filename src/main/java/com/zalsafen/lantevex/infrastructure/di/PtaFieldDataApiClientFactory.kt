/*
 * Koin factory for the field data API client. Its one constructor argument is resolved from the
 * scope by declared type, and the parameters are ignored.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.PtaFieldDataApiClient
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PtaFieldDataApiClientFactory : Function2<Scope, ParametersHolder, PtaFieldDataApiClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PtaFieldDataApiClient {
        return PtaFieldDataApiClient(
            scope.get(),
        )
    }
}
