/*
 * Registers the AI search view model, tracker and mapper; viewModelOf and factoryOf resolve every
 * constructor argument from the graph.
 */
package com.fenlelia.lantevex.search.ai.presentation.infraestructure.di

import com.fenlelia.lantevex.search.ai.presentation.model.mapper.FilterSearchTypeLocationUiModelMapper
import com.fenlelia.lantevex.search.ai.presentation.tracking.AISearchTracker
import com.fenlelia.lantevex.search.ai.presentation.viewmodel.AISearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val searchAiPresentationModule = module {
    viewModelOf(::AISearchViewModel)
    // The tracker and mapper are new instances on each request.
    factoryOf(::AISearchTracker)
    factoryOf(::FilterSearchTypeLocationUiModelMapper)
}
