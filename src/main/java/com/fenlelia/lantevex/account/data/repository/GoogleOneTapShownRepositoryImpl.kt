/*
 * Stores and reads a flag for whether Google One Tap has been shown, passing both calls straight
 * to GoogleOneTapShownCache with no logic of its own.
 */
package com.fenlelia.lantevex.account.data.repository

import com.fenlelia.lantevex.account.data.datasource.cache.GoogleOneTapShownCache
import com.fenlelia.lantevex.account.domain.repository.GoogleOneTapShownRepository

internal class GoogleOneTapShownRepositoryImpl(
    private val googleOneTapShownCache: GoogleOneTapShownCache
) : GoogleOneTapShownRepository {

    override suspend fun getGoogleOneTapShown(): Boolean = googleOneTapShownCache.getGoogleOneTapShown()

    override suspend fun setGoogleOneTapShown(shown: Boolean) {
        googleOneTapShownCache.setGoogleOneTapShown(shown)
    }

}
