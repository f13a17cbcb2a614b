/*
 * Lists the search feature's Koin modules for its presentation definitions and its router
 * definitions.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.search.presentation.infrastructure.di.searchPresentationModule
import com.fenlelia.lantevex.search.presentation.infrastructure.di.searchRouterModule
import org.koin.core.module.Module

val searchModules: List<Module> = listOf(
    searchPresentationModule,
    searchRouterModule
)
