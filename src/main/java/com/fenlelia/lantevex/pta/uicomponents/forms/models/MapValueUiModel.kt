/*
 * Field model describing a map position by latitude, longitude, address text and zoom, plus an
 * enabled flag and an optional error that defaults to null.
 */
package com.fenlelia.lantevex.pta.uicomponents.forms.models

data class MapValueUiModel(
    override val id: String,
    val latitude: Double,
    val longitude: Double,
    val locationAddress: String,
    val zoom: Float,
    val isEnabled: Boolean,
    val error: String? = null,
) : FieldUiModel(id = id)
