/*
 * Builds the contact-duplicates click event. The configuration value is passed as an Int, not a
 * string, and the channel is the literal ads text lowercased.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event
import java.util.Locale

class ContactDuplicatesClicked(
    page: String,
    contactDuplicatesClicked: Int
) : Event(
    name = "Contact Duplicates Clicked",
    extraProperties = arrayOf(
        "channel" to "ADS".lowercase(Locale.ROOT),
        "label" to "contact_duplicates",
        "configuration" to contactDuplicatesClicked,
        "page_type" to page
    )
)
