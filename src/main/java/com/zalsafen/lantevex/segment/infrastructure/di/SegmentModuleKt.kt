/*
 * Koin module that wires the analytics stack. A SegmentTracker singleton is backed by the
 * FenleliaAnalytics singleton. Its config is built from qualified values that this module does not
 * define, so they must be bound elsewhere. An event-sent listener and the Adobe and Firebase
 * vendors are registered under their shared interfaces. Definitions resolve lazily, so a missing
 * qualified binding fails only when that definition is first resolved.
 */
@file:JvmName("SegmentModuleKt")

package com.zalsafen.lantevex.segment.infrastructure.di

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.FenleliaAnalyticsImpl
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.adobe.AdobeAnalyticsVendor
import com.fenlelia.android.analytics.adobe.AdobeConfig
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.config.MarketingChannelTrackerOnEventSentListener
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.config.Vertical
import com.fenlelia.android.analytics.debug.TimberLogger
import com.fenlelia.android.analytics.firebase.FirebaseAnalyticsVendor
import com.zalsafen.lantevex.segment.SegmentTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val segmentModule = module {
    single {
        SegmentTracker(fenleliaAnalytics = get())
    }
    single {
        FenleliaAnalyticsConfig(
            apiKey = get<String>(qualifier = named("segmentApiKey")),
            site = get(qualifier = named("analyticsSite")),
            debug = get(qualifier = named("isDebugBuild")),
            vertical = Vertical.REAL_ESTATE,
            customProperties = get(qualifier = named("analyticsCustomProperties"))
        )
    }

    // captainCrunch comes from the container, while the debug logger is created here instead of
    // being injected.
    single<FenleliaAnalytics> {
        FenleliaAnalyticsImpl(
            context = androidContext(),
            captainCrunch = get(),
            debugLogger = TimberLogger()
        )
    }

    // bind exposes this same instance to lookups by OnEventSentListener.
    single { MarketingChannelTrackerOnEventSentListener() } bind OnEventSentListener::class

    single {
        AdobeAnalyticsVendor(
            context = androidContext(),
            adobeConfig = AdobeConfig(
                rsid = "YOUR_ADOBE_ORG_ID@AdobeOrg",
                batchSize = 6
            ),
            captainCrunch = get()
        )
    } bind AnalyticsVendor::class

    // This is the second definition bound to AnalyticsVendor, so a getAll lookup returns both
    // vendors.
    single {
        FirebaseAnalyticsVendor(
            androidContext(),
            get()
        )
    } bind AnalyticsVendor::class
}
