package com.zalsafen.lantevex.app.infrastructure.di

import com.zalsafen.lantevex.tracking.DebugMessageTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.common.segment.SegmentAttributeTracker
import com.zalsafen.lantevex.tracking.common.segment.SegmentBrazeAttributesBuilder
import org.koin.dsl.module

/**
 * The app's analytics pieces that the tracking modules leave unbound. The vendors and the tracker
 * lists come from the segment and tracker modules.
 */
val lantevexAnalyticsModule = module {

    // Debug messages go through the same tagging-plan tracker as every other event.
    factory { DebugMessageTracker(tracker = get<TaggingPlanTracker>()) }

    single {
        SegmentAttributeTracker(
            fenleliaAnalytics = get(),
            sdrnBuilder = get(),
        )
    }

    single {
        SegmentBrazeAttributesBuilder(
            getUserService = get(),
            getUserAssetsUseCase = get(),
            logMessageTracker = get(),
        )
    }
}
