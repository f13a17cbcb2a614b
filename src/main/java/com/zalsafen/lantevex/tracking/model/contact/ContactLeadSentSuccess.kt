/*
 * Builds the analytics event for a contact-form email lead that was sent. The properties are the
 * contact model's spread pairs and its merchan map in a one-element products array. The number 10
 * is passed on to Event.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.FormName

/**
 * A null leadType leaves lead_type null. A null contactReason becomes "undefined". has_phone is
 * sent as "true" or "false".
 */
class ContactLeadSentSuccess(
    contactEvent: ContactEventTrackingModel,
    userEmail: String,
    hasUserPhone: Boolean,
    pageType: String,
    contactReason: String? = null,
    leadType: ContactMessageLeadType? = null
) : Event(
    name = "Ad Replied Email",
    extraProperties = arrayOf(
        "form_name" to FormName.CONTACT_FORM.toString(),
        *contactEvent.toPair(),
        "products" to arrayOf(contactEvent.merchan.toMap()),
        "user_email" to userEmail,
        "page_type" to pageType,
        "has_phone" to hasUserPhone.toString(),
        "lead_type" to leadType?.toString(),
        "contact_reason" to (contactReason ?: "undefined")
    ),
    10
)
