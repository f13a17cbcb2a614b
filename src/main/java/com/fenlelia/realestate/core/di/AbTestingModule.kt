/*
 * Registers Koin singletons that decide which experiment runner and which feature flag runner the
 * app uses. The cookie-compliant runners are built from the consents manager, the Optimizely
 * vendor, analytics and its config. The debug runners wrap those runners and each gets its own
 * private shared preferences file. The interface bindings choose a runner by named Boolean flags,
 * checked in order: tests get stubs, debug builds get debug runners, and all other builds get the
 * cookie-compliant runners.
 */
package com.fenlelia.realestate.core.di

import android.content.Context
import com.fenlelia.android.abtesting.ExperimentRunner
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.abtesting.debug.DebugExperimentRunner
import com.fenlelia.android.abtesting.debug.DebugFeatureFlagRunner
import com.fenlelia.android.abtesting.debug.StubExperimentRunner
import com.fenlelia.android.abtesting.debug.StubFeatureFlagRunner
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.optimizely.OptimizelyAnalyticsVendor
import com.fenlelia.android.analytics.optimizely.abtesting.CookieCompliantExperimentRunner
import com.fenlelia.android.analytics.optimizely.abtesting.CookieCompliantFeatureFlagRunner
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Separate preference files keep the experiment and feature flag debug runners from sharing keys.
 */
private const val SHARED_PREFERENCES_EXPERIMENTS = "SHARED_PREFERENCES_EXPERIMENTS"
private const val SHARED_PREFERENCES_FEATURES = "SHARED_PREFERENCES_FEATURES"

val abTestingModule = module {
    // Koin resolves the wrapped cookie-compliant runner from the definition below when this
    // singleton is first requested, so the order of declaration does not matter.
    single {
        DebugExperimentRunner(
            defaultExperimentRunner = get<CookieCompliantExperimentRunner>(),
            sharedPreferences = androidContext().getSharedPreferences(
                SHARED_PREFERENCES_EXPERIMENTS, Context.MODE_PRIVATE
            )
        )
    }

    single {
        CookieCompliantExperimentRunner(
            consentsManager = get<ConsentsManager>(),
            cookieVendor = get<OptimizelyAnalyticsVendor>(),
            analytics = get<FenleliaAnalytics>(),
            optimizelyIntegrationConfig = get<FenleliaAnalyticsConfig>(),
            context = androidContext()
        )
    }

    // The order of the checks matters: when runningTests and isDebugBuild are both true, the stub
    // wins. The stub is resolved from the container, not built in this module.
    single<ExperimentRunner> {
        when {
            get<Boolean>(named("runningTests")) -> get<StubExperimentRunner>()
            get<Boolean>(named("isDebugBuild")) -> get<DebugExperimentRunner>()
            else -> get<CookieCompliantExperimentRunner>()
        }
    }

    single {
        DebugFeatureFlagRunner(
            defaultFeatureFlagRunner = get<CookieCompliantFeatureFlagRunner>(),
            sharedPreferences = androidContext().getSharedPreferences(
                SHARED_PREFERENCES_FEATURES, Context.MODE_PRIVATE
            )
        )
    }

    single {
        CookieCompliantFeatureFlagRunner(
            consentsManager = get<ConsentsManager>(),
            cookieVendor = get<OptimizelyAnalyticsVendor>(),
            analytics = get<FenleliaAnalytics>(),
            optimizelyIntegrationConfig = get<FenleliaAnalyticsConfig>(),
            context = androidContext()
        )
    }

    single<FeatureFlagRunner> {
        when {
            get<Boolean>(named("runningTests")) -> get<StubFeatureFlagRunner>()
            get<Boolean>(named("isDebugBuild")) -> get<DebugFeatureFlagRunner>()
            // Unlike experiments, a beta build also reads flags through DebugFeatureFlagRunner,
            // even when isDebugBuild is false.
            get<Boolean>(named("isBetaBuild")) -> get<DebugFeatureFlagRunner>()
            else -> get<CookieCompliantFeatureFlagRunner>()
        }
    }
}
