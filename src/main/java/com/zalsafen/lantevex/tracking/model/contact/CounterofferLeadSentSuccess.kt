/*
 * Builds the event for a sent counteroffer email lead from the contact model's pairs, a
 * one-element products array and the email. The number 2 is passed to Event.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event

class CounterofferLeadSentSuccess(
    contactEvent: ContactEventTrackingModel,
    userEmail: String
) : Event(
    name = "Ad Replied Counteroffer Email",
    extraProperties = arrayOf(
        *contactEvent.toPair(),
        "products" to arrayOf(contactEvent.merchan.toMap()),
        "user_email" to userEmail
    ),
    2
)
