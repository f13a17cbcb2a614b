package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.site.Site
import com.fenlelia.android.saitama.infrastructure.amazon.AmazonPublisherServices
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [AmazonPublisherServices].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 *
 * @param site The current [Site]
 * @param environment The environment to use
 */
internal class AmazonPublisherServicesDefinition(
    private val site: Site,
    private val environment: Environment
) : Function2<Scope, ParametersHolder, AmazonPublisherServices> {

    /**
     * Site and environment are captured at module creation, so the same values reach
     * AdvertisingContext. Only context is taken from the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): AmazonPublisherServices = AmazonPublisherServices(
        site = site,
        context = scope.get(),
        environment = environment
    )
}
