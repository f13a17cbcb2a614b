/*
 * Koin module that wires analytics for the instant app. The tagging-plan tracker list holds only
 * the Segment tracker, and the user-attribute tracker list is empty. The Fenlelia analytics
 * initializer and the Mushroom initializer resolve to their instant implementations.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.BrazeConsentProvider
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.integration.AnalyticsIntegration
import com.zalsafen.lantevex.segment.SegmentTracker
import com.zalsafen.lantevex.tracking.FenleliaAnalyticsInitializer
import com.zalsafen.lantevex.tracking.FenleliaAnalyticsInstantInitializer
import com.zalsafen.lantevex.tracking.MushroomInitializer
import com.zalsafen.lantevex.tracking.MushroomInstantInitializer
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val trackerInstantModule = module {
    single(named("taggingPlanTrackers")) { listOf(get<SegmentTracker>()) }

    single<List<Any>>(named("userAttributeTrackers")) { listOf() }

    // Each getAll collects every registered binding of its type and passes an empty list when none
    // exist. Each get fails at resolution if its type has no binding, so those four dependencies
    // must be declared in a loaded module.
    single<FenleliaAnalyticsInitializer> {
        FenleliaAnalyticsInstantInitializer(
            get<FenleliaAnalytics>(),
            get<FenleliaAnalyticsConfig>(),
            getAll<AnalyticsVendor>(),
            getAll<AnalyticsIntegration>(),
            get<BrazeConsentProvider>(),
            getAll<OnEventSentListener>()
        )
    }

    // bind registers this same single under MushroomInitializer as well, so both types resolve to
    // one shared instance.
    single { MushroomInstantInitializer() } bind MushroomInitializer::class
}
