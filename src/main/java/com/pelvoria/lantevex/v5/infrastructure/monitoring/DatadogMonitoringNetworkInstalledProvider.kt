/*
 * Supplies the OkHttp hooks that report network calls to Datadog: an interceptor and an
 * event-listener factory. Tracing is limited to the hosts of the injected base URLs.
 */
package com.pelvoria.lantevex.v5.infrastructure.monitoring

import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.zalsafen.lantevex.app.infrastructure.monitoring.DatadogMonitoringNetworkProvider
import com.zalsafen.lantevex.common.network.BaseUrl
import okhttp3.EventListener
import okhttp3.Interceptor

class DatadogMonitoringNetworkInstalledProvider(
    private val baseUrls: List<BaseUrl>
) : DatadogMonitoringNetworkProvider {

    /**
     * Each call builds a new interceptor. Only the url of each BaseUrl is passed as a traced host.
     */
    override fun provideInterceptor(): Interceptor = DatadogInterceptor.Builder(
        tracedHosts = baseUrls.map { it.url }
    ).build()

    override fun provideEventListenerFactory(): EventListener.Factory = DatadogEventListener.Factory()
}
