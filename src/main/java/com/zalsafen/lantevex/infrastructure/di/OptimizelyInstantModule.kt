/*
 * Registers the Optimizely analytics vendor as a singleton that is also resolvable as
 * AnalyticsVendor.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.optimizely.OptimizelyAnalyticsVendor
import com.fenlelia.android.analytics.optimizely.OptimizelyConfig
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.qualifier.named

val optimizelyInstantModule = module {
    // androidContext() requires Koin to have been started with an Android context.
    single {
        OptimizelyAnalyticsVendor(
            androidContext(),
            OptimizelyConfig(
                get<String>(named("optimizelyKey")),
                get<Boolean>(named("isDebugBuild"))
            ),
            get()
        )
    } bind AnalyticsVendor::class
}
