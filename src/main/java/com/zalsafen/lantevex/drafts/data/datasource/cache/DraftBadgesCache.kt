/*
 * Holds the shown flags for two draft badges. Only the bottom-bar read returns a nullable value,
 * so it can report an unset flag.
 */
package com.zalsafen.lantevex.drafts.data.datasource.cache

interface DraftBadgesCache {
    suspend fun getBottomBarBadgeShown(): Boolean?
    suspend fun setBottomBarBadgeShown(shown: Boolean)
    suspend fun removeBottomBarBadgeShown()
    suspend fun getMyAdsBadgeShown(): Boolean
    suspend fun setMyAdsBadgeShown(shown: Boolean)
    suspend fun removeMyAdsBadgeShown()
}
