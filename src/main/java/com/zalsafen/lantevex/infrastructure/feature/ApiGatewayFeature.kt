/*
 * Declares the feature flag keyed "feature_flag_ApiGateway", evaluated through the supplied
 * FeatureFlagRunner.
 */
package com.zalsafen.lantevex.infrastructure.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ApiGatewayFeature(featureFlagRunner: FeatureFlagRunner) : FeatureFlag(featureFlagRunner,
    "feature_flag_ApiGateway")
