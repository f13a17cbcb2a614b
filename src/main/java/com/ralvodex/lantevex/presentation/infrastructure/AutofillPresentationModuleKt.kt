/*
 * Koin bindings for autofill filters: each injection gets a new FiltersCache, while one
 * AutofillFiltersUiMapper is shared and its StringProvider is resolved from the graph.
 */
@file:JvmName("AutofillPresentationModuleKt")

package com.ralvodex.lantevex.presentation.infrastructure

import com.ralvodex.lantevex.presentation.filters.FiltersCache
import com.ralvodex.lantevex.presentation.mappers.AutofillFiltersUiMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val autofillPresentationModule: Module = module(false) {

    factory { FiltersCache() }

    single { AutofillFiltersUiMapper(get()) }
}
