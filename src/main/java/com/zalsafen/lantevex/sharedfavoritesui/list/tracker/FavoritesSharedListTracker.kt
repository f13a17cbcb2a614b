package com.zalsafen.lantevex.sharedfavoritesui.list.tracker

import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.tracking.TaggingPlanTracker

/**
 * Pairs the tagging plan tracker with a referrer data builder for shared list events.
 */
class FavoritesSharedListTracker(
    private val tracker: TaggingPlanTracker,
    private val referrerDataBuilder: ReferrerDataBuilder
)
