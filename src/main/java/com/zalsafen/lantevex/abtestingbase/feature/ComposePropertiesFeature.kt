/*
 * Declares the compose properties flag, handing the runner, its key, a false default and a Search
 * Experience tag to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ComposePropertiesFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_discovery_compose_properties",
    defaultValue = false,
    tags = listOf("Search Experience")
)
