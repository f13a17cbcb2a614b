/*
 * Copies the Braze device id into AppsFlyer's additional data. Each integrate call starts a
 * background coroutine that asks both vendors for their SDK instances and, when both exist, sets a
 * one-entry map on AppsFlyer.
 */
package com.fenlelia.android.analytics.integration.appsflyer.braze

import com.fenlelia.android.analytics.appsflyer.AppsFlyerAnalyticsVendor
import com.fenlelia.android.analytics.braze.BrazeAnalyticsVendor
import com.fenlelia.android.analytics.integration.AnalyticsIntegration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AppsFlyerBrazeIntegration(
    private val appsFlyerAnalyticsVendor: AppsFlyerAnalyticsVendor,
    private val brazeAnalyticsVendor: BrazeAnalyticsVendor
) : AnalyticsIntegration {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later integrate
     * calls can still run.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun integrate() {
        // integrate returns at once and the work runs on the Default dispatcher.
        scope.launch {
            val appsFlyer = appsFlyerAnalyticsVendor.getAppsFlyerInstance()
            val braze = brazeAnalyticsVendor.getBrazeInstance()
            // If either instance is null, nothing is sent and the attempt is not retried.
            if (appsFlyer != null && braze != null) {
                val mapData = hashMapOf<String, Any>().apply {
                    this["brazeCustomerId"] = braze.deviceId
                }
                appsFlyer.setAdditionalData(mapData)
            }
        }
    }
}
