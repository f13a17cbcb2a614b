/*
 * Event for an alert added from the contact form; the transaction is the only property a caller
 * supplies.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event

class AlertAddedSuccess(transaction: String) :
    Event(
        name = "Alert Added Success",
        extraProperties = arrayOf(
            "transaction" to transaction,
            "alert_type" to "FROM_CONTACT_FORM",
        ),
        version = 2
    )
