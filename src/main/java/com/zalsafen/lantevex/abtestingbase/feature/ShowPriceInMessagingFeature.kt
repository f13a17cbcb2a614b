/*
 * Module-internal FeatureFlag keyed "ff_android_mobile_show_price_messaging" under "Development",
 * passing defaultValue false explicitly rather than relying on the base default.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

internal class ShowPriceInMessagingFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_mobile_show_price_messaging",
    defaultValue = false,
    tags = listOf("Development")
)
