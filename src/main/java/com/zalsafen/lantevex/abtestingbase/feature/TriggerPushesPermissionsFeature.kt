/*
 * Declares the FeatureFlag "ff_android_attract_trigger_pushes_permissions" tagged "User Growth &
 * Engagement"; construction needs only a FeatureFlagRunner instance.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class TriggerPushesPermissionsFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_attract_trigger_pushes_permissions",
    tags = listOf("User Growth & Engagement")
)
