/*
 * Declares a Koin module of factory bindings for tracking, so every resolution builds a new
 * instance. The event and attribute trackers each wrap a named list of trackers, the referrer
 * builder gets the package name and deeplink scheme, and the log tracker reuses the
 * TaggingPlanTracker binding.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.DebugTaggingPlanTracker
import com.zalsafen.lantevex.tracking.EventTracker
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.UserAttributeTracker
import org.koin.core.qualifier.named
import org.koin.dsl.module

val baseTrackingModule = module {
    factory<TaggingPlanTracker> {
        EventTracker(trackers = get(named("taggingPlanTrackers")))
    }

    factory<AttributeTracker> {
        UserAttributeTracker(trackers = get(named("userAttributeTrackers")))
    }

    factory {
        ReferrerDataBuilder(
            uriParser = get(),
            packageName = get(named("packageName")),
            scheme = get(named("deeplinkScheme"))
        )
    }

    // Resolving this needs the TaggingPlanTracker binding to be a DebugTaggingPlanTracker at
    // runtime; otherwise the cast throws ClassCastException.
    factory {
        LogMessageTracker(
            tracker = get<TaggingPlanTracker>() as DebugTaggingPlanTracker,
            debugLogTracker = get(named("DatadogDebugLogger")),
            errorLogTracker = get(named("DatadogErrorLogger"))
        )
    }
}
