/*
 * Adapts the app's analytics and feature-flag runner to the Saitama client experimentation
 * contract. The anonymous id is read from analytics on every access, and a feature check builds a
 * flag for the requested name and returns its enabled state.
 */
package com.zalsafen.lantevex.advertisingui.saitama.experimentation

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.saitama.domain.experimentation.SaitamaClientExperimentationProvider

public class LantevexSaitamaClientExperimentationProvider(
    private val fenleliaAnalytics: FenleliaAnalytics,
    private val featureFlagRunner: FeatureFlagRunner
) : SaitamaClientExperimentationProvider {

    /**
     * Lets a flag be built for any name passed in at run time.
     */
    private class DynamicFeatureFlag(
        featureFlagRunner: FeatureFlagRunner,
        featureName: String
    ) : FeatureFlag(featureFlagRunner, featureName)

    override val anonymousId: String?
        get() = fenleliaAnalytics.anonymousId

    override fun isFeatureEnabled(featureName: String): Boolean {
        // A new flag object is created on every call, and nothing is cached here.
        return DynamicFeatureFlag(featureFlagRunner, featureName).isEnabled
    }
}
