/*
 * Declares the Discovery-tagged flag ff_android_duplicates_after_contact, evaluated through the
 * given FeatureFlagRunner, with no extra properties.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class DuplicatesAfterContactFeature(
    featureFlagRunner : FeatureFlagRunner
): FeatureFlag(
    featureFlagRunner,
    name = "ff_android_duplicates_after_contact",
    tags = listOf("Discovery")
)
