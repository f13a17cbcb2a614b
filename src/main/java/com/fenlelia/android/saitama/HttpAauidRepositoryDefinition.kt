/*
 * Koin definition for the HTTP AAUID repository. Site and environment are fixed when the
 * definition is constructed, while the HTTP client configuration is resolved from the scope on
 * each invocation.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.site.Site
import com.fenlelia.android.saitama.infrastructure.configuration.HttpClientConfiguration
import com.fenlelia.android.saitama.infrastructure.usersync.repository.http.HttpAauidRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HttpAauidRepositoryDefinition (
    private val site: Site,
    private val environment: Environment,
) : Function2<Scope, ParametersHolder, HttpAauidRepository> {
    /**
     * Site and environment are captured constructor values rather than Koin lookups, so using
     * different ones means registering a new definition instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HttpAauidRepository = HttpAauidRepository(
        scope.get<HttpClientConfiguration>(),
        site,
        environment
    )
}
