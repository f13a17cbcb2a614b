/*
 * Builds the version 2 seen event for the call-me-back modal, pairing the page type and modal
 * label with the lowercased account channel.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import java.util.Locale

class CallMeBackModalSeen(
    page: String,
    modalLabel: String
) : Event(
    name = "Call me Back Modal Seen",
    extraProperties = arrayOf(
        "channel" to Channel.MY_ACCOUNT_V2.rawValue.lowercase(Locale.ROOT),
        "page_type" to page,
        "modal_label" to modalLabel
    ),
    version = 2
)
