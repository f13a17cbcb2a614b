/*
 * Declares the alerts push migration flag by passing the runner, its key, a false default and a
 * User Growth & Engagement tag to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class AlertPushMigrationFeature(featureFlagRunner: FeatureFlagRunner) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_android_attract_alerts_push_migration",
        defaultValue = false,
        tags = listOf("User Growth & Engagement"),
    )
