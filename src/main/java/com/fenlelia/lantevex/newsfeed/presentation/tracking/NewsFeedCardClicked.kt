/*
 * Defines the tracking event sent when a news feed card is opened; only the transaction property
 * varies between instances, and the others are fixed.
 */
package com.fenlelia.lantevex.newsfeed.presentation.tracking

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

class NewsFeedCardClicked(transaction: String) : Event(
    name = "Detail Clicked",
    extraProperties = arrayOf(
        "channel" to Channel.ADS.rawValue,
        "page_type" to PageType.NEW_ADS_LIST,
        "transaction" to transaction
    ),
    3
)
