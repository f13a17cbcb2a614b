/*
 * Declares a feature flag by handing the given FeatureFlagRunner and this flag name to the
 * FeatureFlag base class.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class PriceAndPackagingFeature(featureFlagRunner: FeatureFlagRunner) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_accomplishment_price_and_packaging_2"
)
