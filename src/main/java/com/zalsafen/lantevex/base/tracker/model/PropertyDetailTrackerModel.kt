/*
 * Groups an id, an offer type, a client id and a recommender id into one immutable value with
 * data-class equality and copy.
 */
package com.zalsafen.lantevex.base.tracker.model

import com.fenlelia.lantevex.base.domain.enums.OfferType

data class PropertyDetailTrackerModel(
    val id: String,
    val offerType: OfferType,
    val clientId: String,
    val recommenderId: String
)
