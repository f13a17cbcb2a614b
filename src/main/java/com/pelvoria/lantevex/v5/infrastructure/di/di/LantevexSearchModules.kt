/*
 * Lists the search feature's presentation and router Koin modules so they load together.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.search.presentation.infrastructure.di.searchPresentationModule
import com.fenlelia.lantevex.search.router.infraestructure.di.searchRouterModule

val searchModules = listOf(searchPresentationModule, searchRouterModule)
