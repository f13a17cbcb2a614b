/*
 * Suspending read and write of a single Boolean shown flag.
 */
package com.fenlelia.lantevex.account.domain.repository

interface GoogleOneTapShownRepository {
    suspend fun getGoogleOneTapShown(): Boolean
    suspend fun setGoogleOneTapShown(shown: Boolean)
}
