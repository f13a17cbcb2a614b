/*
 * Supplies OkHttp hooks for monitoring: an interceptor, plus a factory that creates an event
 * listener for each call.
 */
package com.zalsafen.lantevex.app.infrastructure.monitoring

import okhttp3.EventListener
import okhttp3.Interceptor

interface DatadogMonitoringNetworkProvider {
    fun provideInterceptor(): Interceptor
    fun provideEventListenerFactory(): EventListener.Factory
}
