/*
 * A Koin module that sets up experiment and feature-flag runners. For each kind it registers a
 * cookie-compliant runner and a debug runner wrapping it. A public binding then picks one of the
 * runners from two named Boolean flags when it is first resolved.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.fenlelia.android.abtesting.ExperimentRunner
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.abtesting.debug.DebugExperimentRunner
import com.fenlelia.android.abtesting.debug.DebugFeatureFlagRunner
import com.fenlelia.android.abtesting.debug.StubExperimentRunner
import com.fenlelia.android.abtesting.debug.StubFeatureFlagRunner
import com.fenlelia.android.analytics.optimizely.OptimizelyAnalyticsVendor
import com.fenlelia.android.analytics.optimizely.abtesting.CookieCompliantExperimentRunner
import com.fenlelia.android.analytics.optimizely.abtesting.CookieCompliantFeatureFlagRunner
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val abTestingModule = module {

    // The debug runner wraps the cookie-compliant singleton and gets its own private preferences
    // file, separate from the feature-flag one.
    single {
        DebugExperimentRunner(
            experimentRunner = get<CookieCompliantExperimentRunner>(),
            sharedPreferences = androidContext().getSharedPreferences(
                "SHARED_PREFERENCES_EXPERIMENTS",
                Context.MODE_PRIVATE
            )
        )
    }

    single {
        // Only the Optimizely vendor argument is typed explicitly; Koin infers the other three
        // from the constructor's parameter types.
        CookieCompliantExperimentRunner(get(), get<OptimizelyAnalyticsVendor>(), get(), get(), androidContext())
    }

    single<ExperimentRunner> {
        // The checks run in order, so "runningTests" wins when both flags are true. With
        // runningTests false and isDebugBuild true, the debug runner is chosen. Because this is a
        // single, the choice is fixed at first resolution.
        when {
            get<Boolean>(named("runningTests")) -> get<StubExperimentRunner>()
            get<Boolean>(named("isDebugBuild")) -> get<DebugExperimentRunner>()
            else -> get<CookieCompliantExperimentRunner>()
        }
    }

    single {
        DebugFeatureFlagRunner(
            featureFlagRunner = get<CookieCompliantFeatureFlagRunner>(),
            sharedPreferences = androidContext().getSharedPreferences(
                "SHARED_PREFERENCES_FEATURES",
                Context.MODE_PRIVATE
            )
        )
    }

    single {
        CookieCompliantFeatureFlagRunner(get(), get<OptimizelyAnalyticsVendor>(), get(), get(), androidContext())
    }

    // Uses the same selection order as the ExperimentRunner binding.
    single<FeatureFlagRunner> {
        when {
            get<Boolean>(named("runningTests")) -> get<StubFeatureFlagRunner>()
            get<Boolean>(named("isDebugBuild")) -> get<DebugFeatureFlagRunner>()
            else -> get<CookieCompliantFeatureFlagRunner>()
        }
    }
}
