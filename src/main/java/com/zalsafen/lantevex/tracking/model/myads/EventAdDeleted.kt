/*
 * Tracks the deletion of an ad by sending its id and transaction as properties.
 */
package com.zalsafen.lantevex.tracking.model.myads

import com.zalsafen.lantevex.tracking.model.Event

class EventAdDeleted(
    propertyId: String,
    transaction: String
) : Event(
    name = "Ad Deleted",
    "id" to propertyId,
    "transaction" to transaction
)
