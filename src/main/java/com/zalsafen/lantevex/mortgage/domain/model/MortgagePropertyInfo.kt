/*
 * Pairs a property key with the photo and title strings attached to a mortgage.
 */
package com.zalsafen.lantevex.mortgage.domain.model

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

data class MortgagePropertyInfo(
    val propertyKey: PropertyKeyDomainModel,
    val photo: String,
    val title: String
) {
    companion object
}
