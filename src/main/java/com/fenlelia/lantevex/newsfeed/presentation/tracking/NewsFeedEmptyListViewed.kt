/*
 * Defines the tracking event sent when the news feed shows its empty state; it uses the same
 * literal for page name and page type.
 */
package com.fenlelia.lantevex.newsfeed.presentation.tracking

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event

class NewsFeedEmptyListViewed : Event(
    name = "Empty New Ads List Viewed",
    extraProperties = arrayOf(
        "page_name" to "empty_new_ads_list",
        "page_type" to "empty_new_ads_list",
        "channel" to Channel.MY_ACCOUNT_V2.rawValue
    )
)
