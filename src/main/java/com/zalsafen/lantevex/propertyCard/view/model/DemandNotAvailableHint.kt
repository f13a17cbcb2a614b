package com.zalsafen.lantevex.propertyCard.view.model

/**
 * The private flag cannot be read outside the class, yet still counts in equals.
 */
data class DemandNotAvailableHint(
    private val pushContainsOnlyOneProperty: Boolean
) : PropertiesListHeader
