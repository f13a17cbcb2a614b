/*
 * Passes reads and writes of the show-again flag straight to ShareAfterFavoriteCache, adding no
 * logic of its own.
 */
package com.zalsafen.lantevex.share.data.repository

import com.zalsafen.lantevex.share.data.datasource.cache.ShareAfterFavoriteCache

class ShareAfterFavoriteRepository(
    private val shareAfterFavoriteCache: ShareAfterFavoriteCache,
) {

    suspend fun getShowAgain(): Boolean = shareAfterFavoriteCache.getShowAgain()

    suspend fun saveShowAgain(showAgain: Boolean) {
        shareAfterFavoriteCache.saveShowAgain(showAgain)
    }
}
