/*
 * Defines a feature flag by handing the given runner, one fixed name and a single tag to
 * FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ShowServicesInAreaFeature(
    featureFlagRunner: FeatureFlagRunner,
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_newconstruction_show_services_in_area",
    tags = listOf("New Construction"),
)
