package com.zalsafen.lantevex.app.infrastructure.di

import android.content.pm.ApplicationInfo
import com.fenlelia.realestate.core.REApplicationLoader
import com.fenlelia.realestate.core.di.CommonDiParametersName
import com.zalsafen.lantevex.app.LantevexApplicationLoader
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The application's own values: its loader, its build flags and the keys the SDKs are set up with.
 * Keys are placeholders, as in the other app modules.
 */
val appModule = module {

    single<REApplicationLoader> { LantevexApplicationLoader() }

    // A debug build is the one whose manifest marks the application debuggable.
    single(named("isDebugBuild")) {
        (androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
    single(named("isQaBuild")) { false }
    single(named("isBetaBuild")) { false }

    single(named(CommonDiParametersName.packageName)) { androidContext().packageName }
    single(named(CommonDiParametersName.deeplinkScheme)) { "lantevex" }
    single(named(CommonDiParametersName.analyticsSite)) { "lantevex" }
    single(named(CommonDiParametersName.analyticsCustomProperties)) { emptyMap<String, String>() }
    single(named(CommonDiParametersName.segmentApiKey)) { "YOUR_SEGMENT_API_KEY" }
    single(named(CommonDiParametersName.didomiApiKey)) { "YOUR_DIDOMI_API_KEY" }

    single(named("optimizelyKey")) { "YOUR_OPTIMIZELY_SDK_KEY" }
    single(named("appsFlyerKey")) { "YOUR_APPSFLYER_DEV_KEY" }
    single(named("datadogRECliToken")) { "YOUR_DATADOG_CLIENT_TOKEN" }
    single(named("datadogREAppId")) { "YOUR_DATADOG_APP_ID" }
    single(named("knockerApiKey")) { "YOUR_KNOCKER_API_KEY" }
    single(named("messagingSite")) { "YOUR_MESSAGING_SITE" }
}
