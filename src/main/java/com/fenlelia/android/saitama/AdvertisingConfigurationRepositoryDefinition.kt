package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfigurationRepository
import com.fenlelia.android.saitama.infrastructure.repository.HttpAdvertisingConfigurationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [AdvertisingConfigurationRepository].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 */
internal object AdvertisingConfigurationRepositoryDefinition : Function2<Scope, ParametersHolder, AdvertisingConfigurationRepository> {

    /**
     * Resolving the mapper and AdvertisingContext here builds those singles first if needed, and
     * the context in turn resolves its ConfigurationListener, so one request can create several
     * instances.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): AdvertisingConfigurationRepository =
        HttpAdvertisingConfigurationRepository(
            httpClientConfiguration = scope.get(),
            mapper = scope.get(),
            advertisingContext = scope.get(),
            internalNativeRendererRegistry = scope.get(),
            experimentationProvider = scope.get(),
            iabUserConsentRepository = scope.get(),
            fenleliaAdvertisingUserRepository = scope.get(),
        )
}
