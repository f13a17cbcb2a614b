/*
 * Passes badge flags for the bottom bar and the My Ads screen straight through to
 * DraftBadgesCache. Each badge has a read, a set and a remove, and no state is kept here.
 */
package com.zalsafen.lantevex.drafts.data.repository

import com.zalsafen.lantevex.drafts.data.datasource.cache.DraftBadgesCache
import com.zalsafen.lantevex.drafts.domain.DraftBadgesRepository

class DraftBadgesRepositoryImpl(
    private val draftBadgesCache: DraftBadgesCache
) : DraftBadgesRepository {

    /**
     * The nullable result is handed on as the cache returns it, unlike the My Ads getter below,
     * which returns a plain Boolean.
     */
    override suspend fun wasBottomBarBadgeShown(): Boolean? = draftBadgesCache.getBottomBarBadgeShown()

    override suspend fun setBottomBarBadgeShown(shown: Boolean) {
        draftBadgesCache.setBottomBarBadgeShown(shown)
    }

    override suspend fun removeBottomBarBadgeShown() {
        draftBadgesCache.removeBottomBarBadgeShown()
    }

    override suspend fun wasMyAdsBadShown(): Boolean = draftBadgesCache.getMyAdsBadgeShown()

    override suspend fun setMyAdsBadgeShown(shown: Boolean) {
        draftBadgesCache.setMyAdsBadgeShown(shown)
    }

    override suspend fun removeMyAdsBadgeShown() {
        draftBadgesCache.removeMyAdsBadgeShown()
    }
}
