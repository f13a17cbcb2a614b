/*
 * Declares the Koin singletons that wire up analytics tracking. Two named lists group the
 * tagging-plan trackers and the user-attribute trackers. Two initializers set up the analytics
 * library and the Mushroom feature. TaggingViewerTracker is a single, so both lists hold the same
 * instance. Other bindings it resolves, such as SegmentTracker or the named Boolean flags, must
 * come from modules loaded alongside this one.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.braze.BrazeAnalyticsVendor
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.integration.AnalyticsIntegration
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.abtestingbase.feature.MushroomFeature
import com.zalsafen.lantevex.segment.SegmentTracker
import com.zalsafen.lantevex.tracking.FenleliaAnalyticsInitializer
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.MushroomInitializer
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.TaggingViewerTracker
import com.zalsafen.lantevex.tracking.common.FenleliaAnalyticsInitializerImpl
import com.zalsafen.lantevex.tracking.common.MushroomInitializerImpl
import com.zalsafen.lantevex.tracking.common.segment.SegmentAttributeTracker
import org.koin.core.qualifier.named
import org.koin.dsl.module

val trackerModule = module {

    // Consumers must ask for this list with the "taggingPlanTrackers" qualifier; the viewer
    // tracker comes first, then Segment.
    single<List<TaggingPlanTracker>>(qualifier = named("taggingPlanTrackers")) {
        listOf(
            get<TaggingViewerTracker>(),
            get<SegmentTracker>()
        )
    }

    single<List<AttributeTracker>>(qualifier = named("userAttributeTrackers")) {
        listOf(
            get<TaggingViewerTracker>(),
            get<SegmentAttributeTracker>()
        )
    }

    single { TaggingViewerTracker() }

    // getAll collects every registered binding of each type, so vendors, integrations and
    // listeners from any loaded module are included, giving an empty list when there are none.
    single<FenleliaAnalyticsInitializer> {
        FenleliaAnalyticsInitializerImpl(
            fenleliaAnalytics = get<FenleliaAnalytics>(),
            analyticsConfig = get<FenleliaAnalyticsConfig>(),
            analyticsVendors = getAll<AnalyticsVendor>(),
            analyticsIntegrations = getAll<AnalyticsIntegration>(),
            consentsManager = get<ConsentsManager>(),
            brazeVendor = get<BrazeAnalyticsVendor>(),
            onEventSentListeners = getAll<OnEventSentListener>()
        )
    }

    // isDebugBuild and runningTests are named Boolean bindings; resolution throws if either is not
    // registered.
    single<MushroomInitializer> {
        MushroomInitializerImpl(
            mushroomFeatureFlag = get<MushroomFeature>(),
            isDebug = get<Boolean>(named("isDebugBuild")),
            runningTests = get<Boolean>(named("runningTests"))
        )
    }
}
