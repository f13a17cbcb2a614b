/*
 * Immutable location record where coordinates default to 0.0, the address to empty text, the other
 * address parts to null and both ids to zero.
 */
package com.fenlelia.android.forms.view.model

data class LocationMap(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val address: String = "",
    val city: String? = null,
    val province: String? = null,
    val zipCode: String? = null,
    val street: Street? = null,
    val localityId: Int = 0,
    val provinceId: Int = 0,
)
