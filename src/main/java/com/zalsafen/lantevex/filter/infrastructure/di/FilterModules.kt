/*
 * Joins the filter Koin modules into one list, so they can be loaded together.
 */
package com.zalsafen.lantevex.filter.infrastructure.di

import com.zalsafen.lantevex.searchhistory.data.infrastructure.di.filterBaseDataModule

val filterModules = filterModule + filterMapperModule + filterBaseModule + filterBaseMapperModule + filterUiModule +
        filterUiMapperModule + filterBaseDataModule
