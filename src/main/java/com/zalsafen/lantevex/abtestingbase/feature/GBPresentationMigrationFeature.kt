/*
 * Declares the presentation migration flag, passing the runner, its key, a false default and a
 * GhostBusters tag to FeatureFlag; Deprecated makes every use raise a warning.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

@Deprecated(
    message = "Delete this class when deleting ff_android_ghostbusters_presentation from FlagSmith"
)
class GBPresentationMigrationFeature(
    featureFlagRunner: FeatureFlagRunner
): FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_ghostbusters_presentation",
    defaultValue = false,
    tags = listOf("GhostBusters"),
)
