/*
 * Builds a version 3 lead event by spreading the model's pairs and appending a products array with
 * one element, the merchan map.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event

class ContactLeadSent(
    contactEvent: ContactEventTrackingModel
) : Event(
    name = "Ad Contact Button",
    extraProperties = arrayOf(
        *contactEvent.toPair(),
        "products" to arrayOf(contactEvent.merchan.toMap())
    ),
    version = 3
)
