/*
 * Defines the tracking event sent when the user taps the new ads button; it always carries the
 * same fixed label, page type and channel properties.
 */
package com.fenlelia.lantevex.newsfeed.presentation.tracking

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

class NewsFeedAdsButtonClicked : Event(
    name = "New Ads Button Clicked",
    extraProperties = arrayOf(
        "label" to "new_ads_clicked",
        "page_type" to PageType.NEW_ADS_LIST,
        "channel" to Channel.MY_ACCOUNT_V2.rawValue
    )
)
