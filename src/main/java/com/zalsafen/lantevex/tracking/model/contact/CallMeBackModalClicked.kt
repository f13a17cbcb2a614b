/*
 * Builds a version 2 click event for the call-me-back modal. The channel is the account channel's
 * raw value lowercased with the root locale, so the device language cannot change it.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import java.util.Locale

class CallMeBackModalClicked(
    label: String,
    page: String,
    position: String
) : Event(
    name = "Call me Back Modal Clicked",
    extraProperties = arrayOf(
        "channel" to Channel.MY_ACCOUNT_V2.rawValue.lowercase(Locale.ROOT),
        "label" to label,
        "page_type" to page,
        "position" to position
    ),
    version = 2
)
