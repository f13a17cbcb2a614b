/*
 * Registers the three geo advisor use cases in a Koin module as singletons, so each is built once
 * and its constructor arguments are resolved from the graph.
 */
package com.fenlelia.lantevex.geoadvisor.domain.infrastructure.di

import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorSuggestionsUseCase
import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.geoadvisor.domain.usecase.SendGeoAdvisorRatingUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val geoAdvisorDomainModule: Module = module {
    singleOf(::GetGeoAdvisorUseCase)

    singleOf(::SendGeoAdvisorRatingUseCase)

    singleOf(::GetGeoAdvisorSuggestionsUseCase)
}
