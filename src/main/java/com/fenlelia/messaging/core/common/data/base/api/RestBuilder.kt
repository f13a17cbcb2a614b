/*
 * Configures and creates a Retrofit service whose OkHttp client routes every call through one
 * ApiInterceptor. The init block registers the shared header hook into that interceptor once.
 * Later addHeader calls only add to that hook's list, and they still apply to services already
 * built. The fluent setters change builder state. build reads that state each time it is called,
 * so settings made after a build only affect later builds.
 */
package com.fenlelia.messaging.core.common.data.base.api

import com.google.gson.Gson
import com.fenlelia.messaging.core.common.data.base.api.interceptors.RequestInterceptor
import com.fenlelia.messaging.core.common.data.base.api.interceptors.ResponseInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class RestBuilder(
    private val baseUrl: String,
    private val apiInterceptor: ApiInterceptor = ApiInterceptor(),
    private val interceptorHeaders: RequestInterceptorHeaders = RequestInterceptorHeaders(),
    private var logLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE
) {

    constructor(baseUrl: String) : this(baseUrl, ApiInterceptor())

    /**
     * Registers the header hook at construction time, so headers added at any point are sent
     * without registering again.
     */
    init {
        apiInterceptor.addRequestInterceptor(interceptorHeaders)
    }

    /**
     * Rejects an empty name or value with IllegalArgumentException before storing it. Returns the
     * builder so calls can be chained.
     */
    fun addHeader(name: String, value: String): RestBuilder {
        when {
            name.isEmpty() || value.isEmpty() ->
                throw IllegalArgumentException("A header can not contain empty key or value")
            else -> interceptorHeaders.addHeader(RequestHeader(name, value))
        }
        return this
    }

    fun addRequestInterceptor(interceptor: RequestInterceptor) = apply {
        apiInterceptor.addRequestInterceptor(interceptor)
    }

    fun addResponseInterceptor(interceptor: ResponseInterceptor) = apply {
        apiInterceptor.addResponseInterceptor(interceptor)
    }


    fun basicLog() = apply {
        logLevel = HttpLoggingInterceptor.Level.BASIC
    }

    fun fullLog() = apply {
        logLevel = HttpLoggingInterceptor.Level.BODY
    }

    private var gson: Gson? = null

    fun withGson(gsonInstance: Gson) = apply {
        gson = gsonInstance
    }

    /**
     * Starts from the subclass's client when one is given, otherwise from a fresh
     * OkHttpClient.Builder. It then adds the shared interceptor, an optional logger, the Gson
     * converter and the RxJava2 call adapter.
     */
    fun <T> build(apiRestClass: Class<T>): T {
        val builder = Retrofit.Builder()

        val client: OkHttpClient? = provideOkHttpClient()

        val httpClientBuilder = client?.newBuilder() ?: OkHttpClient.Builder()

        // Added before the logger, so the logger sits inside it. The logger sees requests that
        // already carry the global headers, and it sees responses before the response hooks change
        // them.
        httpClientBuilder.addInterceptor(apiInterceptor)

        if (logLevel != HttpLoggingInterceptor.Level.NONE) {
            val clientInterceptor = HttpLoggingInterceptor().apply { level = logLevel }
            httpClientBuilder.addInterceptor(clientInterceptor)
        }

        return builder.apply {
            addConverterFactory(
                gson?.let { GsonConverterFactory.create(it) } ?: GsonConverterFactory.create()
            )
            baseUrl(baseUrl)
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            client(httpClientBuilder.build())
        }.build().create(apiRestClass)
    }

    /**
     * May return null; build then falls back to a new, default client builder.
     */
    protected abstract fun provideOkHttpClient(): OkHttpClient?
}
