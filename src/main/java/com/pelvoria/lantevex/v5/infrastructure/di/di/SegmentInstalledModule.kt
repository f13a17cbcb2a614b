/*
 * Registers analytics vendors, their helpers and one cross-vendor integration as Koin singletons.
 * Each vendor except Segment's attribute classes is also bound to AnalyticsVendor, so a consumer
 * asking Koin for that type can reach Braze, Comscore, Optimizely, AppsFlyer and Knocker through
 * one shared contract. Dependencies are resolved by type with get(), while the debug flag and
 * vendor keys come from named qualifiers; a missing definition fails when the singleton is first
 * created. Braze setup is deferred to the vendor's ready callback, which configures the SDK and
 * attaches token, in-app and push listeners in that order.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import android.content.Context
import android.util.Log
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.appsflyer.AppsFlyerAnalyticsVendor
import com.fenlelia.android.analytics.appsflyer.AppsFlyerAnalyticsVendorImpl
import com.fenlelia.android.analytics.appsflyer.AppsFlyerConfig
import com.fenlelia.android.analytics.appsflyer.AppsFlyerConversionTrackerImpl
import com.fenlelia.android.analytics.braze.BrazeAnalyticsVendor
import com.fenlelia.android.analytics.braze.BrazeAnalyticsVendorImpl
import com.fenlelia.android.analytics.comscore.ComscoreAnalyticsVendor
import com.fenlelia.android.analytics.comscore.ComscoreAnalyticsVendorImpl
import com.fenlelia.android.analytics.integration.AnalyticsIntegration
import com.fenlelia.android.analytics.integration.appsflyer.braze.AppsFlyerBrazeIntegration
import com.fenlelia.android.analytics.knocker.KnockerAnalyticsVendor
import com.fenlelia.android.analytics.optimizely.OptimizelyAnalyticsVendor
import com.fenlelia.android.analytics.optimizely.OptimizelyConfig
import com.pelvoria.lantevex.v5.tracker.braze.BrazeRegisterToken
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.zalsafen.lantevex.notifications.R
import com.zalsafen.lantevex.segment.internal.SegmentBrazeUserIdMapper
import com.zalsafen.lantevex.tracking.LantevexSdrnBuilderNew
import com.zalsafen.lantevex.tracking.SdrnBuilder
import com.zalsafen.lantevex.tracking.installed.LantevexBrazePushListener
import com.zalsafen.lantevex.tracking.installed.LantevexInAppMessageManagerListener
import com.zalsafen.lantevex.tracking.installed.segment.SegmentAttributeTracker
import com.zalsafen.lantevex.tracking.installed.segment.SegmentBrazeAttributesBuilder
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val segmentInstalledModule = module {

    // Binding to SdrnBuilder lets the get() for sdrnBuilder in SegmentAttributeTracker resolve to
    // this instance.
    single { LantevexSdrnBuilderNew() } bind SdrnBuilder::class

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
            debugMessageTracker = get()
        )
    }

    // The explicit type argument registers this under BrazeAnalyticsVendor, which the get() for
    // brazeAnalyticsVendor in AppsFlyerBrazeIntegration resolves by; bind adds AnalyticsVendor as
    // a second key for the same instance.
    single<BrazeAnalyticsVendor> {
        BrazeAnalyticsVendorImpl(
            context = androidContext(),
            consentsManager = get(),
            brazeAttributesMapper = SegmentBrazeUserIdMapper()
        ).apply {
            // The lookups inside this lambda run when the callback fires, not when the singleton
            // is built. configureBraze comes first so logging, endpoint and notification-channel
            // settings are in place before the instance is used for token registration and
            // listeners.
            onBrazeReady { braze ->
                configureBraze(
                    androidContext = androidContext(),
                    isDebug = get(named("isDebugBuild"))
                )

                get<BrazeRegisterToken>().registerTokenToBraze(braze)

                // The same singleton BrazeInAppMessageManager is fetched twice: first subscribed
                // to in-app message events, then given the custom listener.
                get<BrazeInAppMessageManager>().ensureSubscribedToInAppMessageEvents(androidContext())
                get<BrazeInAppMessageManager>()
                    .setCustomInAppMessageManagerListener(get<LantevexInAppMessageManagerListener>())
                braze.subscribeToPushNotificationEvents(get<LantevexBrazePushListener>())
            }

        }
    } bind AnalyticsVendor::class

    single<ComscoreAnalyticsVendor> {
        ComscoreAnalyticsVendorImpl(
            context = androidApplication(),
            consentsManager = get()
        )
    } bind AnalyticsVendor::class

    // The debug flag sets Optimizely's logger mode.
    single {
        OptimizelyAnalyticsVendor(
            applicationContext = androidContext(),
            optimizelyConfig = OptimizelyConfig(
                apiKey = get(named("optimizelyKey")),
                isDebugBuild = get(named("isDebugBuild")),
            ),
            consentsManager = get(),
        )
    } bind AnalyticsVendor::class

    single<AppsFlyerAnalyticsVendor> {
        // Declared as AppsFlyerAnalyticsVendor so AppsFlyerBrazeIntegration can resolve it by that
        // type.
        AppsFlyerAnalyticsVendorImpl(
            context = androidContext(),
            config = AppsFlyerConfig(
                devKey = get(named("appsFlyerKey")),
            ),
            consentsManager = get(),
            conversionTracker = AppsFlyerConversionTrackerImpl(context = androidContext())
        )
    } bind AnalyticsVendor::class

    single {
        AppsFlyerBrazeIntegration(
            appsFlyerAnalyticsVendor = get(),
            brazeAnalyticsVendor = get()
        )
    } bind AnalyticsIntegration::class

    // Needs no dependencies, so it is constructed directly and only exposed as an AnalyticsVendor.
    single { KnockerAnalyticsVendor() } bind AnalyticsVendor::class
}

private fun configureBraze(androidContext: Context, isDebug: Boolean) {
    if (isDebug) {
        // In non-debug builds the SDK's log level is left unchanged.
        BrazeLogger.logLevel = Log.VERBOSE
    }

    // Every SDK request URI keeps its scheme, path and query; only the authority is swapped for
    // the EU host.
    Braze.setEndpointProvider { uri -> uri.buildUpon().authority("sdk.api.appboy.eu").build() }
    val brazeConfig = BrazeConfig.Builder().apply {
        setDefaultNotificationChannelName(androidContext.resources.getString(R.string.notif_channel_marketing_name))
        setDefaultNotificationChannelDescription(androidContext.resources.getString(R.string.notif_channel_marketing_description))
        // Marketing notifications use these channel strings as defaults and won't turn the screen
        // on when they arrive.
        setIsPushWakeScreenForNotificationEnabled(false)
    }.build()
    Braze.configure(androidContext, brazeConfig)
}
