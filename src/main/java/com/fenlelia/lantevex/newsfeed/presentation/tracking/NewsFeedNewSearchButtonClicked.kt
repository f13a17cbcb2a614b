/*
 * Defines the tracking event sent from the empty state's new search button; it reuses the empty
 * list's page type literal and the account channel.
 */
package com.fenlelia.lantevex.newsfeed.presentation.tracking

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event

class NewsFeedNewSearchButtonClicked : Event(
    name = "New Search Button Clicked",
    extraProperties = arrayOf(
        "page_type" to "empty_new_ads_list",
        "channel" to Channel.MY_ACCOUNT_V2.rawValue,
        "label" to "start_new_search"
    )
)
