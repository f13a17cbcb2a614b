/*
 * Declares the advertising placeholder flag, passing the runner, its key, a false default and an
 * Advertising tag to FeatureFlag; Deprecated makes every use raise a warning.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

@Deprecated(
    message = "Delete this class when deleting ff_android_adit_advertising_placeholder from FlagSmith"
)
class AdvertisingPlaceHolderFeature(featureFlagRunner: FeatureFlagRunner) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_android_adit_advertising_placeholder",
        defaultValue = false,
        tags =  listOf("Advertising"),
    )
