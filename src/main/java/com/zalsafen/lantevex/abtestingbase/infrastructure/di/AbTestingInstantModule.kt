/*
 * Koin module that registers runners and one flag as singletons, so each lookup of these types
 * returns the same instance.
 */
package com.zalsafen.lantevex.abtestingbase.infrastructure.di

import com.fenlelia.android.abtesting.ExperimentRunner
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.debug.StubExperimentRunner
import com.fenlelia.android.abtesting.debug.StubFeatureFlagRunner
import com.fenlelia.android.optimizelyrunner.OptimizelyFeatureFlagRunner
import com.zalsafen.lantevex.infrastructure.feature.ApiGatewayFeature
import org.koin.dsl.bind
import org.koin.dsl.module

val abtestingInstantModule = module {
    single { OptimizelyFeatureFlagRunner(get(), get(), { false }) }
    // Any ExperimentRunner lookup resolves to the StubExperimentRunner, which must be registered
    // in the container.
    single<ExperimentRunner> { get<StubExperimentRunner>() }

    // bind also exposes this flag as FeatureFlag, backed by the stub runner.
    single { ApiGatewayFeature(get<StubFeatureFlagRunner>()) } bind FeatureFlag::class
}
