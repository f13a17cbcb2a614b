/*
 * A list header hint, flagged by whether the push holds just one property.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class DemandNotAvailableHint(
    val pushContainsOnlyOneProperty: Boolean
) : PropertiesListHeader
