/*
 * Declares a feature flag by handing the given FeatureFlagRunner and the flag name to the
 * FeatureFlag base class.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class LoggedAlertCreatedFeature(featureFlagRunner: FeatureFlagRunner) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_logged_alert_created"
    )
