/*
 * Suspending calls that record and check that the login modal was shown.
 */
package com.zalsafen.lantevex.properties.data.repository

interface LoginModalShownRepository {
    suspend fun setLoginModalShown()
    suspend fun wasLoginModalShown(): Boolean
}
