/*
 * Builds the event for a phone call on an ad from the contact model's pairs and products array.
 * The number 9 is passed to Event.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event

class PhoneLeadSent(
    contactEvent: ContactEventTrackingModel
) : Event(
    name = "Ad Phone Called",
    extraProperties = arrayOf(
        *contactEvent.toPair(),
        "products" to arrayOf(contactEvent.merchan.toMap())
    ),
    9
)
