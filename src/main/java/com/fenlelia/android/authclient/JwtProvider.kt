package com.fenlelia.android.authclient

/**
 * Gives the JWT that [AuthInterceptor] sends; null when there is none (no signed-in user, or the
 * token could not be obtained).
 */
interface JwtProvider {
    @Throws(InterruptedException::class)
    fun obtainJwtToken(): String?
}
