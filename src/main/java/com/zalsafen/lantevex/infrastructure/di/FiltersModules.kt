/*
 * Bundles the filters presentation and domain Koin modules into one list; this list has no data
 * module.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.filters.domain.infrastructure.di.filtersDomainModule
import com.fenlelia.lantevex.filters.presentation.di.filtersPresentationModule
import org.koin.core.module.Module

val filterModules: List<Module> = listOf(
    filtersPresentationModule,
    filtersDomainModule
)
