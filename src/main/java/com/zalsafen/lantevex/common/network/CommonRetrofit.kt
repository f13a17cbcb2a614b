/*
 * Builds Retrofit API implementations for one base URL. Each service uses a copy of the shared
 * OkHttpClient, extended with the custom interceptors, a logging interceptor and an optional event
 * listener factory.
 */
package com.zalsafen.lantevex.common.network

import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class CommonRetrofit(
    private val url: BaseUrl,
    private val okHttpClient: OkHttpClient,
    private val converterFactory: Converter.Factory,
    private val callAdapterFactory: CallAdapter.Factory,
    private val loggingInterceptor: HttpLoggingInterceptor,
    private val interceptors: List<Interceptor>,
    private val eventListenerFactory: EventListener.Factory?
) {

    /**
     * Each call configures a new client and Retrofit instance, so separate calls do not share
     * them.
     */
    fun <T> buildCoroutines(apiClass: Class<T>): T = Retrofit.Builder()
        .baseUrl(url.url)
        .client(configHttpClient())
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(callAdapterFactory)
        .build()
        .create(apiClass)

    private fun configHttpClient(): OkHttpClient {
        // newBuilder leaves the shared client unchanged, so interceptors do not pile up across
        // calls.
        val httpClient = okHttpClient.newBuilder()
        interceptors.forEach(httpClient::addInterceptor)
        // Added after the custom interceptors, so it logs requests as they left them.
        httpClient.addInterceptor(loggingInterceptor)
        // When null, the copied client keeps its own listener factory.
        eventListenerFactory?.let(httpClient::eventListenerFactory)

        return httpClient.build()
    }

    companion object
}
