/*
 * Builds the contact-duplicates modal shown event, fixing the channel and modal label and taking
 * only the page type from callers.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event
import java.util.Locale

class ContactDuplicatesModalShowed(
    page: String
) : Event(
    name = "Contact Duplicates Modal Showed",
    extraProperties = arrayOf(
        "channel" to "ADS".lowercase(Locale.ROOT),
        "modal_label" to "contact_duplicates_modal",
        "page_type" to page
    )
)
