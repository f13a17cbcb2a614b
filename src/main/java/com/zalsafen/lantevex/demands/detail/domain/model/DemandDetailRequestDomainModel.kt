/*
 * Holds the input for loading a demand detail: a property key plus a recommender id string.
 */
package com.zalsafen.lantevex.demands.detail.domain.model

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

data class DemandDetailRequestDomainModel(
    val propertyKeyDomainModel: PropertyKeyDomainModel,
    val recommenderId:String
)
