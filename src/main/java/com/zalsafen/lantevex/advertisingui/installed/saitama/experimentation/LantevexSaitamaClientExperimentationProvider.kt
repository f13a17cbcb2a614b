/*
 * Connects the ad library's experimentation interface to the app's analytics and feature-flag
 * services. It reports the analytics anonymous id and answers flag checks by flag name.
 */
package com.zalsafen.lantevex.advertisingui.installed.saitama.experimentation

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.saitama.domain.experimentation.SaitamaClientExperimentationProvider

class LantevexSaitamaClientExperimentationProvider(
    private val fenleliaAnalytics: FenleliaAnalytics,
    private val featureFlagRunner: FeatureFlagRunner
) : SaitamaClientExperimentationProvider {

    /**
     * Lets a flag be built from a name that is known only at runtime.
     */
    private class DynamicFeatureFlag(featureFlagRunner: FeatureFlagRunner, featureName: String) :
        FeatureFlag(featureFlagRunner, featureName)

    /**
     * Read again on each access, so it reflects the analytics value at that moment; it may be
     * null.
     */
    override val anonymousId: String?
        get() = fenleliaAnalytics.anonymousId


    /**
     * A new flag object is built for every query, so nothing is cached between calls.
     */
    override fun isFeatureEnabled(featureName: String): Boolean =
        DynamicFeatureFlag(featureFlagRunner, featureName).isEnabled()

}
