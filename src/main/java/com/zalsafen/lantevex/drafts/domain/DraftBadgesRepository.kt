/*
 * Declares suspend operations that set, read and remove whether the bottom-bar badge and the
 * my-ads badge for drafts were shown.
 */
package com.zalsafen.lantevex.drafts.domain

interface DraftBadgesRepository {
    suspend fun setBottomBarBadgeShown(shown: Boolean)
    suspend fun wasBottomBarBadgeShown(): Boolean?

    suspend fun removeMyAdsBadgeShown()
    suspend fun setMyAdsBadgeShown(shown: Boolean)
    suspend fun wasMyAdsBadShown(): Boolean

    suspend fun removeBottomBarBadgeShown()

}
