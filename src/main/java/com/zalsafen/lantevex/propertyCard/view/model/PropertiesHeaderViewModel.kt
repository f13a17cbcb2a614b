/*
 * Header data for a properties list; commuting time and transport are nullable and may be absent.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class PropertiesHeaderViewModel(
    val title: String,
    val subtitle: String,
    val commutingTime: Int?,
    val commutingTransport: String?

) : PropertiesListHeader {

    companion object
}
