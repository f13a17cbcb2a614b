/*
 * Builds the call-now modal click event with label, page type and lowercased account channel, and
 * passes no version, unlike the call-me-back events.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import java.util.Locale

class CallNowModalClicked(
    label: String,
    page: String
) : Event(
    name = "Call Now Modal Clicked",
    extraProperties = arrayOf(
        "channel" to Channel.MY_ACCOUNT_V2.rawValue.lowercase(Locale.ROOT),
        "label" to label,
        "page_type" to page
    )
)
