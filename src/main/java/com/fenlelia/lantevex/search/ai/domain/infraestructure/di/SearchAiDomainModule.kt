/*
 * Koin module that registers the three AI search use cases as factories, so each injection builds
 * a new instance with its constructor arguments resolved from Koin.
 */
package com.fenlelia.lantevex.search.ai.domain.infraestructure.di

import com.fenlelia.lantevex.search.ai.domain.usecase.GetFiltersFromAISearchUseCase
import com.fenlelia.lantevex.search.ai.domain.usecase.GetLastPromptUseCase
import com.fenlelia.lantevex.search.ai.domain.usecase.SaveLastPromptUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val searchAiDomainModule = module {
    factoryOf(::GetFiltersFromAISearchUseCase)
    factoryOf(::GetLastPromptUseCase)
    factoryOf(::SaveLastPromptUseCase)
}
