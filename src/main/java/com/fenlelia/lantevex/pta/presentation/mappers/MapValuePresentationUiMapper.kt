/*
 * Builds the location map model. Missing or zero coordinates are replaced by fixed defaults, and
 * the zoom depends on whether an address is known. When the address is empty, the field's hint is
 * shown in its place.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.lantevex.pta.uicomponents.forms.models.MapValueUiModel

private const val MADRID_LATITUDE = 40.416746

private const val MADRID_LONGITUDE = -3.703739

class MapValuePresentationUiMapper {

    fun map(
        mapField: Field<LocationMap>,
    ): MapValueUiModel {
        return MapValueUiModel(
            id = mapField.id,
            latitude = mapCoordinate(mapField.value?.latitude, MADRID_LATITUDE),
            longitude = mapCoordinate(mapField.value?.longitude, MADRID_LONGITUDE),
            locationAddress = mapField.value?.address?.takeIf { it.isNotEmpty() } ?: mapField.hint,
            zoom = mapZoom(mapField.value?.address),
            isEnabled = !mapField.disabled,
            error = mapField.errorMessages.joinToString(separator = "\n")
        )
    }

    /**
     * Both null and exactly 0.0 count as missing, so a stored coordinate of 0.0 shows the default.
     */
    private fun mapCoordinate(
        coordinate: Double?,
        defaultCoordinate: Double,
    ): Double = if (coordinate == null || coordinate == 0.0) defaultCoordinate else coordinate

    /**
     * Blank counts as missing here but not for locationAddress. For example, an address of "  " is
     * shown as it is, yet the zoom stays at 5.5.
     */
    private fun mapZoom(address: String?): Float = if (address.isNullOrBlank()) 5.5f else 16.0f
}
