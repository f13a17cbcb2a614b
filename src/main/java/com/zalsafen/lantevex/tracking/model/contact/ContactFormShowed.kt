/*
 * Builds the contact form shown event with a configuration string from the caller and a position
 * fixed to the text of ContactPosition.UP_FORM.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event
import java.util.Locale

class ContactFormShowed(page: String, configuration: String) : Event(
    name = "Contact Form Showed",
    extraProperties = arrayOf(
        "channel" to "ADS".lowercase(Locale.ROOT),
        "component_label" to "contact_form_showed",
        "configuration" to configuration,
        "page_type" to page,
        "position" to ContactPosition.UP_FORM.toString()
    )
)
