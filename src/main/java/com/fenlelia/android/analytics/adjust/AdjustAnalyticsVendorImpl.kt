/*
 * Starts Adjust once Segment is ready, but only when the consent manager reports this vendor as
 * allowed; otherwise it clears session partner parameters and disables the SDK. onInit must run
 * first because it stores the analytics instance that onIdentify and the attribution listener
 * read. Identify calls attach the user and anonymous ids as session partner parameters, reset
 * clears them, and forgetUser forwards a GDPR forget request.
 */
package com.fenlelia.android.analytics.adjust

import android.app.Application
import android.content.Context
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.identify.IdentifyData
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.segment.analytics.Analytics

class AdjustAnalyticsVendorImpl(
        private val applicationContext: Context,
        private val adjustAnalyticsConfig: AdjustAnalyticsConfig,
        private val consentsManager: ConsentsManager,
        private val adjustConversionTracker: AdjustConversionTracker = AdjustConversionTracker.NoOp
) : AdjustAnalyticsVendor {
    /**
     * Read with no initialization check, so accessing it before onInit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analytics: FenleliaAnalytics

    override fun onInit(fenleliaAnalytics: FenleliaAnalytics) {
        super.onInit(fenleliaAnalytics)
        this.analytics = fenleliaAnalytics
    }

    override fun onSegmentInitialized(segment: Analytics) {
        // If user has not consented for AdjustAnalyticsVendor, avoid initialization of Adjust.
        if (isAllowed()) {
            Adjust.setEnabled(true)
            // Maps the config enum onto the SDK's environment constants; the when is exhaustive,
            // so a new enum value needs a branch here.
            val environment = when (adjustAnalyticsConfig.environment) {
                AdjustAnalyticsConfig.AdjustEnvironment.SANDBOX -> AdjustConfig.ENVIRONMENT_SANDBOX
                AdjustAnalyticsConfig.AdjustEnvironment.PRODUCTION -> AdjustConfig.ENVIRONMENT_PRODUCTION
            }
            val config = AdjustConfig(applicationContext, adjustAnalyticsConfig.appToken, environment).apply {
                setLogLevel(adjustAnalyticsConfig.logLevel)
                // Every attribution change goes to the tracker, which is NoOp unless one was
                // supplied to the constructor.
                setOnAttributionChangedListener { attributionData ->
                    adjustConversionTracker.sendInstallAttributedEvent(analytics, attributionData)
                }
                setOnDeeplinkResponseListener(adjustAnalyticsConfig.onDeeplinkResponseListener)
            }
            // After the SDK starts, activity resume and pause callbacks drive Adjust sessions; the
            // cast fails if applicationContext is not an Application.
            Adjust.onCreate(config)
            (applicationContext as Application).registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        } else {
            Adjust.resetSessionPartnerParameters()
            Adjust.setEnabled(false)
        }
    }

    override suspend fun onIdentify(identifyData: IdentifyData) {
        super.onIdentify(identifyData)
        if (!identifyData.userId.isNullOrEmpty()) {
            Adjust.addSessionPartnerParameter("userId", identifyData.userId)
        }
        if (!analytics.anonymousId.isNullOrEmpty()) {
            Adjust.addSessionPartnerParameter("anonymousId", analytics.anonymousId)
        }
    }

    override fun reset() {
        super.reset()
        Adjust.resetSessionPartnerParameters()
    }

    override fun forgetUser() {
        Adjust.gdprForgetMe(applicationContext)
    }

    override fun isAllowed(): Boolean {
        val vendorStatus = consentsManager.getVendorStatus(this)

        return vendorStatus == ConsentStatus.Allowed
    }
}
