/*
 * Pairs a property key with a recommender id to request one demand's detail.
 */
package com.fenlelia.lantevex.alerts.domain.demands.model

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

data class DemandDetailRequestDomainModel(val propertyKeyDomainModel: PropertyKeyDomainModel, val recommenderId: String)
