/*
 * Declares the FeatureFlag "ff_android_attract_show_pushes_permissions_after_deeplink" under "User
 * Growth & Engagement"; each instance differs only by the runner it receives.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ShowPushesPermissionsAfterDeeplinkFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_attract_show_pushes_permissions_after_deeplink",
    tags = listOf("User Growth & Engagement")
)
