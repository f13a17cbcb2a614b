/*
 * Adds authentication, signature, device, timestamp and language headers to every request, then
 * passes it down the chain. runBlocking bridges the suspend repository reads into OkHttp's
 * synchronous interceptor and blocks the calling thread until both tokens load.
 */
package com.fenlelia.lantevex.network.interceptors

import com.fenlelia.lantevex.network.signature.RequestSignature
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class HeaderRequestLantevexInterceptor(
    private val requestSignature: RequestSignature,
    private val systemRepository: SystemRepository,
    private val getLanguageUseCase: GetLanguageUseCase
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return runBlocking {
            // addHeader appends rather than replaces, so a header already present on the incoming
            // request is sent twice.
            val builder = chain.request()
                .newBuilder()
                .addHeader("Authentication-Token", getAuthenticationToken())
                .addHeader("Signature", signature)
                .addHeader("Device-Token", getDeviceToken())
                .addHeader("Timestamp", timeStamp)
                .addHeader("Accept-Language", language)
            chain.proceed(builder.build())
        }
    }

    private suspend fun getAuthenticationToken(): String {
        return systemRepository.getAuthenticationToken()
    }

    /**
     * Like timeStamp and language, this is a getter that is evaluated on each access, so every
     * request gets freshly computed values instead of cached ones.
     */
    private val signature: String get() = requestSignature.calculate()

    private suspend fun getDeviceToken(): String = systemRepository.getDeviceToken()

    /**
     * Epoch milliseconds written as a plain decimal string.
     */
    private val timeStamp: String
        get() = System.currentTimeMillis().toString()

    private val language: String
        get() = getLanguageUseCase.load().languageCode
}
