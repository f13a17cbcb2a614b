package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.repository.mapper.AdvertisingConfigurationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [AdvertisingConfigurationMapper].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 */
internal object AdvertisingConfigurationMapperDefinition : Function2<Scope, ParametersHolder, AdvertisingConfigurationMapper> {

    /**
     * Each argument is resolved by type. A missing definition makes Koin throw when the mapper is
     * first requested, not when the module loads.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): AdvertisingConfigurationMapper = AdvertisingConfigurationMapper(
        positionStatusListener = scope.get(),
        productListener = scope.get(),
        jsonMapper = scope.get(),
        productFactory = scope.get(),
    )
}
