/*
 * Success data for the map screen: the map model with its markers, plus a detail model that stays
 * null until a marker's detail is loaded.
 */
package com.fenlelia.lantevex.map.presentation

import com.fenlelia.lantevex.map.presentation.model.LantevexMapPresentationModel
import com.fenlelia.lantevex.map.presentation.model.MapPropertyDetailPresentationModel

sealed class LantevexMapSuccess {
    data class PropertiesObtained(
        val mapPresentationModel: LantevexMapPresentationModel,
        val mapPropertyDetailPresentationModel: MapPropertyDetailPresentationModel?
    ) : LantevexMapSuccess()
}
