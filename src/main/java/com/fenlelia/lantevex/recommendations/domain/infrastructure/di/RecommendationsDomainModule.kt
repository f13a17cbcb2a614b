/*
 * Registers the recommendations use case with Koin as a factory, so each injection builds a new
 * instance.
 */
package com.fenlelia.lantevex.recommendations.domain.infrastructure.di

import com.fenlelia.lantevex.recommendations.domain.usecase.GetRecommendationsUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal val recommendationsDomainModule: Module = module {
    factoryOf(::GetRecommendationsUseCase)
}
