/*
 * Koin module that wires the analytics and tracking objects used on installed builds. Each single
 * is created once and only when first requested, because the module is not created at start. The
 * GFK vendor is registered twice for lookup, once under its name and once as an AnalyticsVendor,
 * so the analytics initializer collects it with getAll. The GFK provider wraps that vendor and is
 * handed to the event-sent listener, which the initializer also collects.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import android.content.Context
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.braze.BrazeAnalyticsVendor
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.debug.TimberLogger
import com.fenlelia.android.analytics.gfk.GFKAnalyticsVendor
import com.fenlelia.android.analytics.gfk.GFKAnalyticsVendorImpl
import com.fenlelia.android.analytics.gfk.GFKConfig
import com.fenlelia.android.analytics.integration.AnalyticsIntegration
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.abtestingbase.feature.GfkAnalyticsVendorFeatureFlag
import com.zalsafen.lantevex.abtestingbase.feature.MushroomFeature
import com.zalsafen.lantevex.segment.SegmentTracker
import com.zalsafen.lantevex.tracking.FenleliaAnalyticsInitializer
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.MushroomInitializer
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.TaggingViewerTracker
import com.zalsafen.lantevex.tracking.installed.FenleliaAnalyticsInstalledInitializer
import com.zalsafen.lantevex.tracking.installed.GFKAnalyticsProvider
import com.zalsafen.lantevex.tracking.installed.GfkOnEventSentListener
import com.zalsafen.lantevex.tracking.installed.MushroomInstalledInitializer
import com.zalsafen.lantevex.tracking.installed.segment.SegmentAttributeTracker
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val trackerInstalledModule = module(createdAtStart = false) {

    // Taggingplan trackers

    single<List<TaggingPlanTracker>>(named("taggingPlanTrackers")) {
        listOf(
            get<TaggingViewerTracker>(),
            get<SegmentTracker>()
        )
    }

    single<List<AttributeTracker>>(named("userAttributeTrackers")) {
        listOf(
            get<TaggingViewerTracker>(),
            get<SegmentAttributeTracker>()
        )
    }

    single<TaggingViewerTracker> {
        TaggingViewerTracker()
    }

    // The bind makes this vendor one of the AnalyticsVendor entries that the initializer gathers
    // with getAll. The isDebugBuild flag picks the GFK environment: true gives PREPRODUCTION and
    // false gives PRODUCTION.
    single<GFKAnalyticsVendor>(named("GFK")) {
        GFKAnalyticsVendorImpl(
            context = androidApplication(),
            consentsManager = get(),
            logger = TimberLogger(),
            config = GFKConfig(
                domainCode = "LantevexAndroid",
                versionCode = androidApplication().versionName(),
                environment = if (get(named("isDebugBuild"))) GFKConfig.GFKEnvironment.PREPRODUCTION else GFKConfig.GFKEnvironment.PRODUCTION
            )
        )
    }.bind<AnalyticsVendor>()

    // The provider is given the named GFK vendor, the NoOp vendor and a feature toggle resolved
    // from Koin.
    single<GFKAnalyticsProvider>(named("GFK_PROVIDER")) {
        GFKAnalyticsProvider(
            regularAdapter = get(named("GFK")),
            noOpAdapter = GFKAnalyticsVendor.NoOp,
            featureToggle = get()
        )
    }.bind<GFKAnalyticsVendor>()

    // The listener gets the named GFK provider rather than the raw vendor, so events pass through
    // the provider.
    single<OnEventSentListener> {
        val provider = get<GFKAnalyticsProvider>(named("GFK_PROVIDER"))
        GfkOnEventSentListener(
            segmentTracker = provider
        )
    }.bind<OnEventSentListener>()


    // getAll collects every matching definition loaded in Koin, including those bound with bind
    // above, not only the ones declared here.
    single<FenleliaAnalyticsInitializer> {
        FenleliaAnalyticsInstalledInitializer(
            fenleliaAnalytics = get(),
            config = get(),
            analyticsVendors = getAll(),
            analyticsIntegrations = getAll(),
            consentsManager = get(),
            brazeAnalyticsVendor = get(),
            onEventSentListeners = getAll()
        )
    }

    single<MushroomInitializer> {
        MushroomInstalledInitializer(
            mushroomFeatureGateway = get(),
            isDebugBuild = get(named("isDebugBuild")),
            runningTests = get(named("runningTests"))
        )
    }
}

/**
 * Reads versionName through PackageManager with flags 0, so no extra package details are
 * requested.
 */
private fun Context.versionName():String = packageManager.getPackageInfo(packageName, 0).versionName
