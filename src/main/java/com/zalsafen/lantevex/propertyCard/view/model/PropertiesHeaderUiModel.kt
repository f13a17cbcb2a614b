/*
 * Header entry for a property list; the commuting time and transport are nullable.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class PropertiesHeaderUiModel(
    val title: String,
    val subtitle: String,
    val commutingTime: Int?,
    val commutingTransport: String?
) : PropertiesListHeader {
    companion object
}
