/*
 * Declares suspend get, set and remove calls for two badge flags; a getter may return null.
 */
package com.zalsafen.lantevex.pta.insert.data.datasource.cache

interface DraftBadgesCache {
    suspend fun getBottomBarBadgeShown(): Boolean?
    suspend fun setBottomBarBadgeShown(shown: Boolean)
    suspend fun removeBottomBarBadgeShown()

    suspend fun getMyAdsBadgeShown(): Boolean?
    suspend fun setMyAdsBadgeShown(shown: Boolean)
    suspend fun removeMyAdsBadgeShown()
}
