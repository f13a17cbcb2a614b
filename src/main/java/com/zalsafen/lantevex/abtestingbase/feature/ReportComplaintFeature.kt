/*
 * Declares the Privates-tagged flag ff_dsa_report_complaint, evaluated through the given
 * FeatureFlagRunner, with no extra properties.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ReportComplaintFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner,
    name = "ff_dsa_report_complaint",
    tags = listOf("Privates")
)
