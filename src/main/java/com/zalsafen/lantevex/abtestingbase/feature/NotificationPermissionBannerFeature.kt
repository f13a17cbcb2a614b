/*
 * Defines one feature flag, tagged Attract, which the injected runner evaluates.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * Only passes the runner, name and tags to FeatureFlag and adds no behaviour.
 */
class NotificationPermissionBannerFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_attract_notification_permission_banner",
    tags = listOf("Attract")
)
