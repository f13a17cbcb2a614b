/*
 * Builds the event for an edit contact click in the contact form. Only page_type varies, and
 * "ADS".lowercase() sends "ads".
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event

class EditContactClicked(page: String) : Event(
    name = "Edit Contact Clicked",
    extraProperties = arrayOf(
        "channel" to "ADS".lowercase(),
        "label" to "edit_contact",
        "form_name" to "contact_form",
        "page_type" to page,
        "position" to ContactPosition.UP_FORM.toString()
    )
)
