/*
 * Builds a version 2 lead-send error event. When no lead type is given, the default null leaves
 * lead_type null rather than omitting the key.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.FormName

class ContactLeadSentError(
    leadType: ContactMessageLeadType? = null
) : Event(
    name = "Ad Error Replied Email",
    extraProperties = arrayOf(
        "form_name" to FormName.CONTACT_FORM.toString(),
        "lead_type" to leadType?.toString()
    ),
    version = 2
)
