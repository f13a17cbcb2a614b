/*
 * Map screen errors; a search error carries the map presentation model along with it.
 */
package com.fenlelia.lantevex.map.presentation

import com.fenlelia.lantevex.map.presentation.model.LantevexMapPresentationModel

sealed class LantevexMapError {
    data class SearchError(val mapPresentationModel: LantevexMapPresentationModel) :
        LantevexMapError()
}
