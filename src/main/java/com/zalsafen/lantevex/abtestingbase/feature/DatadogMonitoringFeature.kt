/*
 * Declares the monitoring flag, handing the runner, its key, a false default and a Development tag
 * to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class DatadogMonitoringFeature(
    featureFlagRunner: FeatureFlagRunner,
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_datadog_monitoring",
    defaultValue = false,
    tags = listOf("Development"),
)
