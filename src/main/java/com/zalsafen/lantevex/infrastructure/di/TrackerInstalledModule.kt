/*
 * Koin module that groups trackers into two lists registered under string qualifiers, so consumers
 * can inject each list by its name.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.segment.SegmentTracker
import com.zalsafen.lantevex.tracker.SegmentAttributeTracker
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.TaggingViewerTracker
import org.koin.core.qualifier.named
import org.koin.dsl.module

val trackerInstalledModule = module {

    // The qualifier string is the lookup key, so an injection point must use exactly the same
    // name.
    single<List<TaggingPlanTracker>>(named("taggingPlanTrackers")) {
        listOf(
                get<TaggingViewerTracker>(),
                get<SegmentTracker>()
        )
    }
    // Both lists hold the same TaggingViewerTracker instance, because it is declared with single
    // below.
    single<List<AttributeTracker>>(named("userAttributeTrackers")) {
        listOf(
                get<TaggingViewerTracker>(),
                get<SegmentAttributeTracker>()
        )
    }

    // Declaring this after the lists is fine, because singletons are built lazily on first
    // resolution.
    single { TaggingViewerTracker() }
}
