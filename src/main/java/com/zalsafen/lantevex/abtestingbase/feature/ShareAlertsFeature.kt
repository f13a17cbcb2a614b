/*
 * Module-internal FeatureFlag keyed "ff_android_share_alerts_feature" tagged "Alerts"; @Deprecated
 * causes a compiler warning at every Kotlin reference to this class.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

@Deprecated("Feature is not used anymore.")
internal class ShareAlertsFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_share_alerts_feature",
    tags = listOf("Alerts")
)
