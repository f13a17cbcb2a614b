/*
 * Adds six headers to each outgoing OkHttp request, then passes the rebuilt request down the
 * chain. The tokens come from SystemRepository, the signature from RequestSignature and the
 * language from GetLanguageUseCase. runBlocking lets these suspend lookups run inside OkHttp's
 * synchronous intercept. Signature and timestamp are read separately, so their clocks can differ
 * slightly. addHeader appends, so a same-named header already on the request is kept too.
 */
package com.fenlelia.lantevex.data.interceptors

import androidx.annotation.VisibleForTesting
import com.fenlelia.lantevex.data.signature.RequestSignature
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class HeaderRequestLantevexInterceptor constructor(
    private val requestSignature: RequestSignature,
    private val systemRepository: SystemRepository,
    private val getLanguageUseCase: GetLanguageUseCase
) : Interceptor {

    /**
     * runBlocking blocks OkHttp's calling thread until every suspend lookup below has returned.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val request = chain.request().newBuilder()
            .addHeader("Authentication-Token", getAuthenticationToken())
            .addHeader("Signature", getSignature())
            .addHeader("Device-Token", getDeviceToken())
            .addHeader("Timestamp", getTimeStamp())
            .addHeader("Accept-Language", getLanguage())
            .addHeader("X-Source", getXSourceHeader())
            .build()
        chain.proceed(request)
    }

    private suspend fun getAuthenticationToken(): String = systemRepository.getAuthenticationToken()

    @VisibleForTesting
    internal fun getSignature(): String = requestSignature.calculate()

    @VisibleForTesting
    internal suspend fun getDeviceToken(): String = systemRepository.getDeviceToken()

    @VisibleForTesting
    internal fun getTimeStamp(): String = System.currentTimeMillis().toString()

    @VisibleForTesting
    internal suspend fun getLanguage(): String = getLanguageUseCase.load().languageCode

    @VisibleForTesting
    internal fun getXSourceHeader(): String = "android-fc--app"
}
