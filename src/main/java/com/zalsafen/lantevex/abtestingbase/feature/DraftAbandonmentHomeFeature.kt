/*
 * Declares the draft abandonment flag, passing the runner, its key, a false default and a Privates
 * tag to FeatureFlag; Deprecated makes every use raise a warning.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

@Deprecated(
    message = "Delete this class when deleting ff_white_walkers_draft_abandonment from FlagSmith"
)
class DraftAbandonmentHomeFeature(featureFlagRunner: FeatureFlagRunner) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_white_walkers_draft_abandonment",
        defaultValue = false,
        tags = listOf("Privates"),
    )
