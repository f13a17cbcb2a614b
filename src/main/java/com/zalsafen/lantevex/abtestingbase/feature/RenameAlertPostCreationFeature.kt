/*
 * Declares the FeatureFlag "ff_android_attract_rename_alert_post_creation" tagged "User Growth &
 * Engagement"; the constructor only forwards its FeatureFlagRunner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class RenameAlertPostCreationFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_attract_rename_alert_post_creation",
    tags = listOf("User Growth & Engagement")
)
