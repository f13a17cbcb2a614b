/*
 * Passes the draft badge flags for the bottom bar badge and the my-ads badge through to
 * DraftBadgesCache.
 */
package com.zalsafen.lantevex.pta.insert.data.repository

import com.zalsafen.lantevex.pta.insert.data.datasource.cache.DraftBadgesCache

internal class DraftBadgesRepository(private val draftBadgesCache: DraftBadgesCache) {

    /**
     * Stays nullable, so callers can tell an unset flag apart from false.
     */
    suspend fun wasBottomBarBadgeShown(): Boolean? {
        return draftBadgesCache.getBottomBarBadgeShown()
    }

    suspend fun setBottomBarBadgeShown(shown: Boolean) {
        draftBadgesCache.setBottomBarBadgeShown(shown)
    }

    suspend fun removeBottomBarBadgeShown() {
        draftBadgesCache.removeBottomBarBadgeShown()
    }

    /**
     * A missing flag counts as true, so the badge is treated as already shown.
     */
    suspend fun wasMyAdsBadShown(): Boolean {
        return draftBadgesCache.getMyAdsBadgeShown() ?: true
    }

    suspend fun setMyAdsBadgeShown(shown: Boolean) {
        draftBadgesCache.setMyAdsBadgeShown(shown)
    }

    suspend fun removeMyAdsBadgeShown() {
        draftBadgesCache.removeMyAdsBadgeShown()
    }
}
