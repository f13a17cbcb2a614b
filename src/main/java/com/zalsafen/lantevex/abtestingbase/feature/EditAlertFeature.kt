/*
 * Passes the key "ff_editAlert" to FeatureFlag along with the given FeatureFlagRunner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class EditAlertFeature(featureFlagRunner: FeatureFlagRunner) :
    FeatureFlag(featureFlagRunner, "ff_editAlert") {

}
