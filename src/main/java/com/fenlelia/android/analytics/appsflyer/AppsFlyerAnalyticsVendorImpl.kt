/*
 * onInit keeps the analytics instance. onSegmentInitialized then starts or stops the shared
 * AppsFlyerLib singleton, depending on consent at that moment. The appsFlyer field records whether
 * it was started, and both getAppsFlyerInstance and onIdentify go through it. AppsFlyer reports
 * conversion data back through the listener, which passes it to the tracker together with the
 * stored analytics.
 */
package com.fenlelia.android.analytics.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.identify.IdentifyData
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.segment.analytics.Analytics

/**
 * Starts AppsFlyer with the app's dev key when Segment is up and the user consented to it; the
 * conversion data it reports goes to [conversionTracker], and identify calls set the customer id.
 * Without consent AppsFlyer is stopped.
 */
class AppsFlyerAnalyticsVendorImpl(
    private val context: Context,
    private val config: AppsFlyerConfig,
    private val consentsManager: ConsentsManager,
    private val conversionTracker: AppsFlyerConversionTracker,
) : AppsFlyerAnalyticsVendor {

    /**
     * Set by onInit. The conversion listener drops data while this is null.
     */
    private var analytics: FenleliaAnalytics? = null
    /**
     * Non-null only after a consented start. While it is null, onIdentify does nothing.
     */
    private var appsFlyer: AppsFlyerLib? = null

    override fun isAllowed(): Boolean = consentsManager.getVendorStatus(this) == ConsentStatus.Allowed

    override fun onInit(fenleliaAnalytics: FenleliaAnalytics) {
        analytics = fenleliaAnalytics
    }

    override fun onSegmentInitialized(segment: Analytics) {
        val lib = AppsFlyerLib.getInstance()
        // Consent is checked only here. A later change of consent neither starts nor stops
        // AppsFlyer through this class.
        if (!isAllowed()) {
            lib.stop(true, context)
            appsFlyer = null
            return
        }
        // The listener is registered in init, before start, so the conversion callbacks reach it.
        lib.init(config.devKey, conversionListener, context.applicationContext)
        lib.start(context.applicationContext)
        appsFlyer = lib
    }

    override suspend fun getAppsFlyerInstance(): AppsFlyerLib? = appsFlyer

    override suspend fun onIdentify(identifyData: IdentifyData) {
        // A null or empty id is ignored.
        identifyData.userId?.takeIf { it.isNotEmpty() }?.let { appsFlyer?.setCustomerUserId(it) }
    }

    /**
     * Initialised with the object, so it already exists when onSegmentInitialized passes it to
     * init.
     */
    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
            val current = analytics ?: return
            // Null data becomes an empty map. The tracker then finds no "Organic" status and still
            // sends the event.
            conversionTracker.sendInstallAttributedEvent(current, data.orEmpty())
        }

        override fun onConversionDataFail(error: String?) = Unit

        override fun onAppOpenAttribution(data: MutableMap<String, String>?) = Unit

        override fun onAttributionFailure(error: String?) = Unit
    }
}
