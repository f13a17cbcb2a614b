/*
 * Declares the GhostBusters-tagged flag ff_android_ghostbusters_contact_form_editable_header,
 * evaluated through the given FeatureFlagRunner, with no extra properties.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ContactFormEditableHeaderFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner,
    name = "ff_android_ghostbusters_contact_form_editable_header",
    tags = listOf("GhostBusters")
)
