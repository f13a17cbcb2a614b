/*
 * Registers one shared SearchAILauncherImpl under the SearchAILauncher interface, created on first
 * request.
 */
package com.fenlelia.lantevex.search.ai.presentation.infraestructure.di

import com.fenlelia.lantevex.search.ai.launcher.SearchAILauncher
import com.fenlelia.lantevex.search.ai.presentation.navigation.SearchAILauncherImpl
import org.koin.dsl.module

val searchAiNavigationModule = module {
    single<SearchAILauncher> { SearchAILauncherImpl() }
}
