/*
 * Registers with Koin one shared LantevexMapTracker, built from a TaggingPlanTracker and two
 * tracking mappers that other modules must make resolvable before the tracker is first requested.
 */
package com.fenlelia.lantevex.map.presentation.infrastructure.di

import com.fenlelia.lantevex.map.presentation.tracker.LantevexMapTracker
import com.zalsafen.lantevex.properties.view.tracker.mapper.BasicAdsTrackingMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.FiltersTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.dsl.module

val mapTrackingModule = module {
    single<LantevexMapTracker> {
        LantevexMapTracker(
            tracker = get<TaggingPlanTracker>(),
            filtersTrackingMapper = get<FiltersTrackingMapper>(),
            basicAdsTrackingMapper = get<BasicAdsTrackingMapper>(),
        )
    }
}
