package com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.UrlParametersDto
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.model.ZipCode
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxMapper
import com.zalsafen.lantevex.location.data.model.mapper.CoordinateDtoDomainMapper
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.Radius

class FilterSearchTypeDtoDomainMapper(
    private val coordinateDtoDomainMapper: CoordinateDtoDomainMapper,
    private val boundingBoxDtoDomainMapper: BoundingBoxDtoDomainMapper,
    private val boundingBoxMapper: BoundingBoxMapper,
) {

    /**
     * Branch order sets precedence: a radius search without locations, then a bounding box, then
     * locations, then free text, then zip code. Anything else is Empty.
     */
    fun map(urlParametersDto: UrlParametersDto): FilterSearchType {
        // Computed once for every branch, though the Text and Empty results don't use it.
        val coordinateDomainModel = coordinateDtoDomainMapper.map(urlParametersDto.latitude, urlParametersDto.longitude)

        return when {
            isPoi(urlParametersDto) -> {
                val boundingBoxDomainModel = mapBoundingBox(urlParametersDto, coordinateDomainModel)
                // radio is non-empty here because isPoi checked it.
                val radius = Radius(urlParametersDto.radio.orEmpty().toInt())
                // Text is preferred as the search term, with locationValue as the fallback, the
                // same rule as getDescription.
                val searchTerm = urlParametersDto.text.orEmpty().ifEmpty { urlParametersDto.locationValue.orEmpty() }
                FilterSearchType.Poi(coordinateDomainModel, boundingBoxDomainModel, radius, searchTerm)
            }

            urlParametersDto.mapBoundingBox.isNullOrEmpty().not() -> {
                val boundingBoxDomainModel =
                    boundingBoxDtoDomainMapper.map(urlParametersDto.mapBoundingBox)
                // A zoom that doesn't parse as a float falls back to FilterZoom.default.
                val zoom = urlParametersDto.zoom.toFloatOrNull()?.let { FilterZoom(it) } ?: FilterZoom.default

                FilterSearchType.BoundingBox(coordinateDomainModel, boundingBoxDomainModel, zoom)
            }

            !urlParametersDto.locations.isNullOrEmpty() -> {
                FilterSearchType.Locations.WithDescription(
                    coordinateDomainModel,
                    LocationsDomainModel(urlParametersDto.locations),
                    getDescription(urlParametersDto),
                    FilterLocationLevelDomainModel.Default
                )
            }

            !urlParametersDto.text.isNullOrEmpty() -> {
                FilterSearchType.Text(urlParametersDto.text)
            }

            !urlParametersDto.zipCode.isNullOrEmpty() -> {
                FilterSearchType.ZipCode(
                    coordinateDomainModel,
                    urlParametersDto.zipCode,
                    ZipCode(urlParametersDto.zipCode)
                )
            }

            else -> {
                FilterSearchType.Empty
            }
        }
    }

    private fun getDescription(urlParametersDto: UrlParametersDto) =
        urlParametersDto.text.orEmpty().ifEmpty { urlParametersDto.locationValue.orEmpty() }

    /**
     * A link carrying both locations and radio is never treated as POI.
     */
    private fun isPoi(urlParametersDto: UrlParametersDto) =
        urlParametersDto.locations.isNullOrEmpty() && urlParametersDto.radio.isNullOrEmpty().not()

    /**
     * Fallback chain: the link's own bounding box if valid, else one built around the coordinate
     * with the radio radius, else BoundingBoxDomainModel.any().
     */
    private fun mapBoundingBox(
        urlParametersDto: UrlParametersDto,
        coordinateDomainModel: CoordinateDomainModel,
    ): BoundingBoxDomainModel {
        val boundingBoxDomainModel = boundingBoxDtoDomainMapper.map(urlParametersDto.mapBoundingBox)

        return when {
            boundingBoxDomainModel.isBoundingBoxValid() -> boundingBoxDomainModel
            coordinateDomainModel.isNotEmpty -> {
                boundingBoxMapper.map(
                    coordinateDomainModel,
                    Radius(urlParametersDto.radio.toIntOrDefault())
                )
            }

            else -> {
                BoundingBoxDomainModel.any()
            }
        }
    }
}
