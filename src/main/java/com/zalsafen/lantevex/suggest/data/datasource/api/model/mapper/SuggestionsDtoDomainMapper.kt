/*
 * Converts suggestion DTOs from two response formats into SuggestItemDomainModel variants. Each
 * public entry point walks its list and sends every item to one private builder chosen by its
 * type. Items whose type matches no branch are dropped, so the output can be shorter than the
 * input. All builders share the injected coordinate mapper, and POI and geo builders also use the
 * bounding-box mapper. Apart from those two mappers the class keeps no state, so calls need no
 * particular order.
 */
package com.zalsafen.lantevex.suggest.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.suggest.data.model.SuggestionType
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxMapper
import com.zalsafen.lantevex.location.data.model.mapper.CoordinateDtoDomainMapper
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.suggest.data.datasource.api.model.SuggestionDto
import com.zalsafen.lantevex.suggest.domain.model.PoiCategory
import com.zalsafen.lantevex.suggest.domain.model.SuggestClear
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel
import com.fenlelia.lantevex.suggest.data.model.SuggestionDto as NewSuggestionDto

class SuggestionsDtoDomainMapper(
    private val coordinateDtoDomainMapper: CoordinateDtoDomainMapper,
    private val boundingBoxMapper: BoundingBoxMapper,
) {

    /**
     * Handles the older format; order is kept, and items with an unknown suggestType vanish
     * through mapNotNull.
     */
    fun map(suggestions: List<SuggestionDto>): List<SuggestItemDomainModel> {
        return suggestions
            .mapNotNull { suggestionItemDtoMap(it) }
    }

    /**
     * Handles the newer format, which has no POI branch, so POI-typed items are dropped here.
     */
    fun mapNewSuggestions(suggestions: List<NewSuggestionDto>): List<SuggestItemDomainModel> {
        return suggestions
            .mapNotNull { newSuggestionMap(it) }
    }

    /**
     * SuggestionType.from decides the branch, and any type other than location, zip code or geo
     * search yields null.
     */
    private fun newSuggestionMap(dto: NewSuggestionDto): SuggestItemDomainModel? {
        return when (SuggestionType.from(dto.type)) {
            // With children, the item becomes a drillable Item that carries nextLocationLevel.
            // Otherwise it becomes a LastLevel, which has none.
            SuggestionType.LOCATION -> when (dto.hasChildren.toBooleanOrDefault()) {
                true -> dto.toLocation()
                false -> dto.toLocationLastLevel()
            }
            SuggestionType.ZIPCODE -> dto.toZipCode()
            SuggestionType.GEOSEARCH -> dto.toGeo()
            else -> null
        }
    }

    private fun suggestionItemDtoMap(suggestionDto: SuggestionDto): SuggestItemDomainModel? {
        // The type is a string code matched exactly: "0" is location, "1" POI, "2" zip code and
        // "3" geo; anything else, including null, gives null.
        return when (suggestionDto.suggestType) {
            "0" -> when (suggestionDto.hasChildren.toBooleanOrDefault()) {
                true -> suggestionDto.toLocation()
                false -> suggestionDto.toLocationLastLevel()
            }
            "2" -> suggestionDto.toZipCode()
            "3" -> suggestionDto.toGeo()
            "1" -> suggestionDto.toPoi()
            else -> null
        }
    }

    /**
     * If childrenLevelId is missing, non-numeric or unknown to LocationLevel.from,
     * nextLocationLevel falls back to COUNTRY; value repeats the suggest text.
     */
    private fun SuggestionDto.toLocation(): SuggestItemDomainModel.Location.Item =
        SuggestItemDomainModel.Location.Item(
            suggest = suggest.orEmpty(),
            coordinate = coordinateDtoDomainMapper.map(latitude.toDoubleOrDefault(), longitude.toDoubleOrDefault()),
            locations = LocationsDomainModel(locations.orEmpty()),
            locationLevel = this.buildLocationLevel(),
            nextLocationLevel = LocationLevel.from(childrenLevelId?.toIntOrNull()) ?: LocationLevel.COUNTRY,
            value = suggest.orEmpty()
        )

    // Without a level id, the level is taken as the one just above the children level
    private fun SuggestionDto.buildLocationLevel(): LocationLevel {
        // Non-numeric ids count as missing; for example, levelId null and childrenLevelId "5"
        // looks up level 4, and if that is unknown too the result is NEIGHBORHOODS.
        return LocationLevel.from(levelId?.toIntOrNull()) ?: LocationLevel.from(childrenLevelId?.toIntOrNull()?.minus(1)) ?: LocationLevel.NEIGHBORHOODS
    }

    /**
     * Same fields as toLocation except nextLocationLevel, since this variant has no children to
     * drill into.
     */
    private fun SuggestionDto.toLocationLastLevel(): SuggestItemDomainModel.Location.LastLevel =
        SuggestItemDomainModel.Location.LastLevel(
            suggest = suggest.orEmpty(),
            coordinate = coordinateDtoDomainMapper.map(latitude.toDoubleOrDefault(), longitude.toDoubleOrDefault()),
            locations = LocationsDomainModel(locations.orEmpty()),
            locationLevel = this.buildLocationLevel(),
            value = suggest.orEmpty()
        )

    /**
     * The coordinate is built once and reused, so the bounding box is centred on the same point
     * stored in the item; the box uses the mapper's own default size.
     */
    private fun SuggestionDto.toPoi(): SuggestItemDomainModel.Poi {
        val coordinate = coordinateDtoDomainMapper.map(latitude.toDoubleOrDefault(), longitude.toDoubleOrDefault())
        return SuggestItemDomainModel.Poi(
            suggest = suggest.orEmpty(),
            poiCategory = PoiCategory.from(category?.toIntOrNull()),
            coordinate = coordinate,
            mapBoundingBox = boundingBoxMapper.map(coordinate)
        )
    }

    /**
     * suggestClear comes from its own DTO field here, and an absent value becomes an empty string
     * rather than null.
     */
    private fun SuggestionDto.toZipCode(): SuggestItemDomainModel.ZipCode =
        SuggestItemDomainModel.ZipCode(
            suggest = suggest.orEmpty(),
            coordinate = coordinateDtoDomainMapper.map(latitude.toDoubleOrDefault(), longitude.toDoubleOrDefault()),
            suggestClear = SuggestClear(suggestClear.orEmpty())
        )

    /**
     * Unlike toPoi, the box is built from an explicit Radius(1000) around the coordinate.
     */
    private fun SuggestionDto.toGeo(): SuggestItemDomainModel.Geo {
        val coordinate = coordinateDtoDomainMapper.map(latitude.toDoubleOrDefault(), longitude.toDoubleOrDefault())
        return SuggestItemDomainModel.Geo(
            suggest = suggest.orEmpty(),
            poiCategory = PoiCategory.from(category?.toIntOrNull()),
            coordinate = coordinate,
            mapBoundingBox = boundingBoxMapper.map(center = coordinate, radius = Radius(1000))
        )
    }

    /**
     * The new DTO already carries typed text, combined ids and an int childrenLevelId, so only the
     * coordinates need converting; COUNTRY remains the fallback next level.
     */
    private fun NewSuggestionDto.toLocation(): SuggestItemDomainModel.Location.Item =
        SuggestItemDomainModel.Location.Item(
            suggest = text,
            coordinate = coordinateDtoDomainMapper.map(coordinates.latitude.toDoubleOrDefault(), coordinates.longitude.toDoubleOrDefault()),
            locations = LocationsDomainModel(combinedLocationIds),
            locationLevel = this.buildLocationLevel(),
            nextLocationLevel = LocationLevel.from(childrenLevelId) ?: LocationLevel.COUNTRY,
            value = text
        )

    /**
     * Unlike the older builder, the children level id is used as is, not reduced by one, when
     * groupCategory gives no known level; NEIGHBORHOODS is the last fallback.
     */
    private fun NewSuggestionDto.buildLocationLevel(): LocationLevel {
        return LocationLevel.from(groupCategory) ?: LocationLevel.from(childrenLevelId) ?: LocationLevel.NEIGHBORHOODS
    }

    /**
     * Mirrors toLocation for the new format but leaves out nextLocationLevel.
     */
    private fun NewSuggestionDto.toLocationLastLevel(): SuggestItemDomainModel.Location.LastLevel =
        SuggestItemDomainModel.Location.LastLevel(
            suggest = text,
            coordinate = coordinateDtoDomainMapper.map(coordinates.latitude.toDoubleOrDefault(), coordinates.longitude.toDoubleOrDefault()),
            locations = LocationsDomainModel(combinedLocationIds),
            locationLevel = this.buildLocationLevel(),
            value = text
        )

    /**
     * The new format has no separate clear text, so text fills both suggest and suggestClear.
     */
    private fun NewSuggestionDto.toZipCode(): SuggestItemDomainModel.ZipCode =
        SuggestItemDomainModel.ZipCode(
            suggest = text,
            coordinate = coordinateDtoDomainMapper.map(coordinates.latitude.toDoubleOrDefault(), coordinates.longitude.toDoubleOrDefault()),
            suggestClear = SuggestClear(text)
        )

    /**
     * Same radius-based box as the older toGeo, with the category taken directly from poiCategory.
     */
    private fun NewSuggestionDto.toGeo(): SuggestItemDomainModel.Geo {
        val coordinate = coordinateDtoDomainMapper.map(coordinates.latitude.toDoubleOrDefault(), coordinates.longitude.toDoubleOrDefault())
        return SuggestItemDomainModel.Geo(
            suggest = text,
            poiCategory = PoiCategory.from(poiCategory),
            coordinate = coordinate,
            mapBoundingBox = boundingBoxMapper.map(center = coordinate, radius = Radius(1000))
        )
    }
}
