/*
 * Gathers the filter feature's presentation, domain and data Koin modules into one list so they
 * can be loaded together.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.filters.data.infrastructure.di.filtersDataModule
import com.fenlelia.lantevex.filters.domain.infrastructure.di.filtersDomainModule
import com.fenlelia.lantevex.filters.presentation.di.filtersPresentationModule

val filterModules = listOf(
    filtersPresentationModule,
    filtersDomainModule,
    filtersDataModule,
)
