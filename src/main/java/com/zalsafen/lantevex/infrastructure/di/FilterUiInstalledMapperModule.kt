/*
 * Registers one shared Koin instance of each of three filter mappers; the filters-bar mapper gets
 * its three constructor arguments resolved by type from the container.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.properties.view.tracker.FilterChipTypeTrackingMapper
import com.zalsafen.lantevex.properties.view.ui.mapper.FiltersBarDomainUiMapper
import com.zalsafen.lantevex.properties.view.ui.tracker.mapper.FilterChipTypeUiDomainMapper
import org.koin.dsl.module

val filterUiInstalledMapperModule = module {
    single {
        // These get() calls run when the singleton is first requested, so every dependency must be
        // loaded by then.
        FiltersBarDomainUiMapper(
            get(),
            get(),
            get()
        )
    }

    single {
        FilterChipTypeTrackingMapper()
    }

    single {
        FilterChipTypeUiDomainMapper()
    }
}
