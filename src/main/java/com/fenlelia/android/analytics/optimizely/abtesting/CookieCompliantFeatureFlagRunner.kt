package com.fenlelia.android.analytics.optimizely.abtesting

import android.content.Context
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.optimizely.OptimizelyAnalyticsVendor
import com.fenlelia.android.optimizelyrunner.OptimizelyAttributesProvider
import com.fenlelia.android.optimizelyrunner.OptimizelyFeatureFlagRunner
import com.fenlelia.android.optimizelyrunner.OptimizelyUserIdProvider
import com.fenlelia.spain.captaincrunch.core.ConsentsManager

/**
 * Asks Optimizely only when the user consents to its cookies (the vendor is allowed); otherwise,
 * as for any flag Optimizely does not answer, the flag reads its default from the code. The user
 * is the analytics' anonymous id.
 */
class CookieCompliantFeatureFlagRunner(
    private val consentsManager: ConsentsManager,
    private val cookieVendor: OptimizelyAnalyticsVendor,
    private val analytics: FenleliaAnalytics,
    private val optimizelyIntegrationConfig: FenleliaAnalyticsConfig,
    private val context: Context
) : FeatureFlagRunner {

    private val optimizelyRunner by lazy {
        OptimizelyFeatureFlagRunner(
            userIdProvider = object : OptimizelyUserIdProvider {
                override val userId: String get() = analytics.anonymousId.orEmpty()
            },
            attributesProvider = object : OptimizelyAttributesProvider {
                override val attributes: Map<String, Any> get() = analytics.traits
            },
            isRunningTests = { false }
        )
    }

    override fun isFlagEnabled(featureFlag: FeatureFlag): Boolean =
        if (cookieVendor.isAllowed()) optimizelyRunner.isFlagEnabled(featureFlag)
        else featureFlag.defaultValue
}
