package com.zalsafen.lantevex.app.infrastructure.di

import com.zalsafen.lantevex.tracking.DebugMessageTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.dsl.module

/**
 * The app's analytics pieces that the tracking modules leave unbound. The vendors, trackers and
 * their lists come from the segment and tracker modules.
 */
val lantevexAnalyticsModule = module {

    // Debug messages go through the same tagging-plan tracker as every other event.
    factory { DebugMessageTracker(tracker = get<TaggingPlanTracker>()) }
}
