/*
 * Answers feature-flag questions through the Optimizely client, but only when the user allows it.
 * Both public methods go through allowedClient, which yields the client only when the container
 * holds one, the flag is not localOnly and the vendor's consent is Allowed. Otherwise
 * isFlagEnabled falls back to the flag's defaultValue and getVariable to null. Optimizely buckets
 * the user by the analytics' anonymousId, or by "" when there is none, with the config's
 * customProperties as attributes. Consent is read on every call.
 */
package com.fenlelia.android.analytics.optimizely.abtesting

import android.content.Context
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.optimizelyrunner.OptimizelyClientContainer
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import kotlin.reflect.KClass

/**
 * Asks the started Optimizely client about a flag only with consent to the A/B testing vendor; a
 * local-only flag, no consent or no client gives the flag's own default and no variables.
 */
class CookieCompliantFeatureFlagRunner(
    private val consentsManager: ConsentsManager,
    private val cookieVendor: CookieVendor,
    private val analytics: FenleliaAnalytics,
    private val optimizelyIntegrationConfig: FenleliaAnalyticsConfig,
    private val context: Context,
    private val clientContainer: OptimizelyClientContainer = OptimizelyClientContainer.DEFAULT,
) : FeatureFlagRunner {

    override fun isFlagEnabled(featureFlag: FeatureFlag): Boolean {
        val client = allowedClient(featureFlag) ?: return featureFlag.defaultValue
        // When Segment has no anonymous id, every user is bucketed under the same empty id.
        return client.isFeatureEnabled(featureFlag.name, analytics.anonymousId.orEmpty(), optimizelyIntegrationConfig.customProperties)
    }

    override fun <T : Any> getVariable(featureFlag: FeatureFlag, variableKey: String, type: KClass<T>): T? {
        // Null here is the same result FeaturePropertyDelegate gives for a missing variable.
        val client = allowedClient(featureFlag) ?: return null
        return client.getFeatureVariable(
            featureFlag.name,
            variableKey,
            analytics.anonymousId.orEmpty(),
            optimizelyIntegrationConfig.customProperties,
            type,
        )
    }

    /**
     * takeIf checks the condition on every call and gives null when it is false, so the caller's
     * ?: picks the fallback.
     */
    private fun allowedClient(featureFlag: FeatureFlag) = clientContainer.client?.takeIf {
        !featureFlag.localOnly && consentsManager.getVendorStatus(cookieVendor) == ConsentStatus.Allowed
    }
}
