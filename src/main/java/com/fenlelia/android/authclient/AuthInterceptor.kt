package com.fenlelia.android.authclient

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp interceptor that signs requests with the [JwtProvider]'s token as a bearer
 * Authorization header. The token is kept until [reset] (logout) or until the server answers 401,
 * which asks the provider for a new one and repeats the request once.
 */
class AuthInterceptor(private val jwtProvider: JwtProvider) : Interceptor {

    @Volatile
    private var jwt: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = jwt ?: obtainToken()
        val response = chain.proceed(chain.request().withToken(token))
        if (response.code != UNAUTHORIZED || token == null) return response
        val newToken = obtainToken()
        if (newToken == null || newToken == token) return response
        response.close()
        return chain.proceed(chain.request().withToken(newToken))
    }

    /**
     * Forgets the token, so the next request asks the provider again.
     */
    fun reset() {
        jwt = null
    }

    private fun obtainToken(): String? = jwtProvider.obtainJwtToken().also { jwt = it }

    private fun Request.withToken(token: String?): Request =
        if (token == null) this else newBuilder().header(AUTHORIZATION, "Bearer $token").build()

    private companion object {
        const val AUTHORIZATION = "Authorization"
        const val UNAUTHORIZED = 401
    }
}
