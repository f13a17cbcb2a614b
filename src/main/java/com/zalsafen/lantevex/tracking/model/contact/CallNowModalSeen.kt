/*
 * Builds the call-now modal seen event from the page type alone plus the lowercased account
 * channel, without a version argument.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import java.util.Locale

class CallNowModalSeen(
    page: String
) : Event(
    name = "Call Now Modal Seen",
    extraProperties = arrayOf(
        "channel" to Channel.MY_ACCOUNT_V2.rawValue.lowercase(Locale.ROOT),
        "page_type" to page
    )
)
