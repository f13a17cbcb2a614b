/*
 * Carries a property's room, bathroom, floor and surface figures as one detail item; only surface
 * is non-null.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailItemPropertyInfoViewModel(
    val rooms: Int?,
    val bathrooms: Int?,
    val floors: String?,
    val surface: Int
) : DetailItemViewModel()
