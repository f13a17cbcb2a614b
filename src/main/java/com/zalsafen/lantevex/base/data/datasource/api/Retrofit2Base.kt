/*
 * Builds Retrofit service implementations on top of a shared OkHttp client extended with four
 * interceptors. Each call to buildCoroutines or build creates a fresh client and Retrofit instance
 * with the base URL, Gson conversion and ResultCallAdapterFactory. build also registers
 * RxErrorHandlingCallAdapterFactory after it, so return types the first factory declines fall
 * through to the second. Interceptors run in the order they are added: headers first, then the
 * offline cache-only switch, then logging, then the protection interceptor.
 */
package com.zalsafen.lantevex.base.data.datasource.api

import android.content.Context
import android.os.Build

import com.fenlelia.android.protection.ProtectionInterceptor
import com.fenlelia.lantevex.data.signature.RequestSignature
import com.fenlelia.realestate.network.api.ErrorApiModelBodyConverter
import com.fenlelia.realestate.network.api.ErrorParser
import com.fenlelia.realestate.network.api.ResultCallAdapterFactory
import com.zalsafen.lantevex.base.data.datasource.api.model.BaseUrl
import com.zalsafen.lantevex.base.utils.Constants
import com.zalsafen.lantevex.base.utils.toLocale
import com.zalsafen.lantevex.base.utils.extensions.isConnected
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.system.data.repository.SystemRepository
import com.zalsafen.lantevex.tracking.LogMessageTracker

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.runBlocking

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class Retrofit2Base(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val baseUrl: BaseUrl,
    private val errorParser: ErrorParser,
    private val errorBodyConverter: ErrorApiModelBodyConverter,
    private val requestSignature: RequestSignature,
    private val systemRepository: SystemRepository,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val userAgentName: String,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val protectionInterceptor: ProtectionInterceptor,
    private val debugMessageTracker: LogMessageTracker
) {

    /**
     * Lazy, so the Build values are read once, on the first request, and reused for every later
     * request from this instance.
     */
    private val userAgent: String by lazy { getSanitizedUserAgent() }

    private fun getSanitizedUserAgent(): String {
        // With name App, version 1.2, release 13 and SDK 33, the string starts "App/1.2 (13/33; ".
        // A null SDK value leaves "13/;". The regex then strips any other characters, so a model
        // "Téléphone" becomes "Tlphone".
        val userAgent = String.format(
            "$userAgentName/%s (%s/%s; %s; %s; %s; %s)",
            Constants.CurrentVersionApp,
            Build.VERSION.RELEASE,
            getFormattedSdkInt() ?: "",
            Build.MODEL,
            Build.PRODUCT,
            System.getProperty("os.version"),
            Build.VERSION.INCREMENTAL
        )
        // Keep only characters that are safe in a header value
        return Regex("[^A-Za-z0-9-_/.:,;()+ ]").replace(userAgent, "")
    }

    /**
     * Returns null whenever toLocale gives null, and the caller turns that into an empty field.
     */
    private fun getFormattedSdkInt(): String? {
        return Build.VERSION.SDK_INT.toLocale(Locale.US)?.toString()
    }

    /**
     * Nothing is cached, so two calls produce two separate clients and Retrofit instances.
     */
    fun <T : Any> buildCoroutines(apiClass: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl.url)
            .client(configClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(
                ResultCallAdapterFactory.create(
                    errorParser,
                    errorBodyConverter,
                    debugMessageTracker
                )
            )
            .build()
            .create(apiClass)

    /**
     * Built as buildCoroutines builds, and the Single, Observable and Completable results of RxJava
     * interfaces also get their failures from the error parser.
     */
    fun <T : Any> build(apiClass: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl.url)
            .client(configClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory.create(errorParser, errorBodyConverter, debugMessageTracker))
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(errorParser))
            .build()
            .create(apiClass)

    /**
     * newBuilder keeps the base client's settings and interceptors and appends these four after
     * them.
     */
    private fun configClient(): OkHttpClient {
        return okHttpClient.newBuilder()
            .addInterceptor(headerRequestInterceptor())
            .addInterceptor(connectionCheckInterceptor())
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(protectionInterceptor)
            .build()
    }

    private fun headerRequestInterceptor(): Interceptor {
        // intercept is synchronous, so runBlocking holds the OkHttp thread while the suspend
        // getDeviceToken and the other header values are fetched.
        return Interceptor { chain ->
            runBlocking {
                // addHeader appends rather than replaces, so a header the request already carries
                // is sent twice. Values are computed top to bottom as each builder call runs.
                val request = chain.request().newBuilder()
                    .addHeader("User-Agent", userAgent)
                    .addHeader("Authentication-Token", systemRepository.getAuthenticationToken())
                    .addHeader("Signature", getSignature())
                    .addHeader("Device-Token", getDeviceToken())
                    .addHeader("Timestamp", getTimeStamp())
                    .addHeader("Accept-Language", getLanguage())
                    .build()
                chain.proceed(request)
            }
        }
    }

    // When offline, requests are answered from the cache only
    private fun connectionCheckInterceptor(): Interceptor {
        return object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // With onlyIfCached and no stored response, OkHttp returns a 504 instead of going
                // to the network.
                return if (!isConnected()) {
                    val cacheOnly = CacheControl.Builder()
                        .onlyIfCached()
                        .build()
                    val request: Request = chain.request().newBuilder()
                        .cacheControl(cacheOnly)
                        .build()
                    chain.proceed(request)
                } else {
                    // The online branch forwards an unchanged copy of the request.
                    val request: Request = chain.request().newBuilder()
                        .build()
                    chain.proceed(request)
                }
            }
        }
    }

    /**
     * calculate takes no argument, so nothing about the outgoing request is passed to it here.
     */
    private fun getSignature(): String {
        return requestSignature.calculate()
    }

    private suspend fun getDeviceToken(): String {
        return systemRepository.getDeviceToken()
    }

    /**
     * Milliseconds since the epoch, as a decimal string.
     */
    private fun getTimeStamp(): String {
        return System.currentTimeMillis().toString()
    }

    private fun getLanguage(): String {
        // This opens a second runBlocking inside the interceptor's own, and blocks until the
        // language loads. Its languageCode becomes the Accept-Language value.
        return runBlocking { getLanguageUseCase.load() }.languageCode
    }

    private fun isConnected(): Boolean {
        return context.isConnected()
    }

    companion object
}
