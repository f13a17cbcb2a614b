/*
 * Koin definition that builds GetAdvertisingConfigurationUseCase from a configuration repository
 * and the advertising context, both resolved from the calling scope.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.application.GetAdvertisingConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAdvertisingConfigurationUseCaseFactory :
    (Scope, ParametersHolder) -> GetAdvertisingConfigurationUseCase {

    /**
     * Both dependencies are required, and parametersHolder is ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        GetAdvertisingConfigurationUseCase(
            advertisingConfigurationRepository = scope.get(),
            advertisingContext = scope.get()
        )
}
